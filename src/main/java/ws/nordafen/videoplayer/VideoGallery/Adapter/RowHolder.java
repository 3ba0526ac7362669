package ws.nordafen.videoplayer.VideoGallery.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.me.videoplayer.prp.R;

import ws.nordafen.videoplayer.VLCApplication;

/**
 * One row_item of the list adapters: an icon, a name, a line of detail and a mark, its texts in
 * the theme's colours. As a tile the icon stands above the texts.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public final ImageView imgIcon;
    public final TextView txtName;
    public final TextView txtInfo;
    public final ImageView imgMark;

    public RowHolder(ViewGroup parent, boolean isTile) {
        // attachToRoot is false: RecyclerView adds the view itself, but the parent still supplies
        // the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
        imgIcon = itemView.findViewById(R.id.imgIcon);
        txtName = itemView.findViewById(R.id.txtName);
        txtInfo = itemView.findViewById(R.id.txtInfo);
        imgMark = itemView.findViewById(R.id.imgMark);
        // row_item's root must be a LinearLayout for this cast; vertical puts the icon above the
        // texts.
        if (isTile) {
            ((LinearLayout) itemView).setOrientation(LinearLayout.VERTICAL);
        }
        // Theme is read once per holder; existing holders keep their colours after the setting
        // changes.
        boolean black = VLCApplication.sSettings.getBoolean("enable_black_theme", false);
        txtName.setTextColor(parent.getResources().getColor(black ? R.color.title_color_black : R.color.title_color_other));
        txtInfo.setTextColor(parent.getResources().getColor(black ? R.color.subtitle_title_color_black : R.color.subtitle_title_color_other));
    }
}
