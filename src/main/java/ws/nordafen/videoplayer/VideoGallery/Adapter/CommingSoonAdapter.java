/*
 * Feeds a RecyclerView one row per CommigSoon in the list it is given, reading that list on each
 * count and bind.
 */
package ws.nordafen.videoplayer.VideoGallery.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.me.videoplayer.prp.R;

import java.util.List;

import ws.nordafen.videoplayer.VideoGallery.CommigSoon;

/**
 * A row per coming feature: its name, and a mark where it is flagged.
 */
public class CommingSoonAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context mContext;
    private final List<CommigSoon> mCommigSoons;

    public CommingSoonAdapter(Context context, List<CommigSoon> commigSoons) {
        mContext = context;
        mCommigSoons = commigSoons;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The icon and the detail text are the same for every row, so they are set once when the
        // holder is made rather than on each bind.
        RowHolder holder = new RowHolder(parent, false);
        holder.imgIcon.setImageResource(R.drawable.ic_other_comming_soon);
        holder.txtInfo.setText(mContext.getString(R.string.comming_soon));
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        CommigSoon commigSoon = mCommigSoons.get(position);
        holder.txtName.setText(commigSoon.getName());
        // Both visibilities are set because holders are recycled. Setting only VISIBLE would leave
        // marks on unmarked rows.
        holder.imgMark.setVisibility(commigSoon.isMarked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mCommigSoons.size();
    }
}
