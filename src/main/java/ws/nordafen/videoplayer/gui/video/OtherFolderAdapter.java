/*
 * Binds a list of Selection entries to tile rows in a RecyclerView and turns a tap on a tile into
 * a call on the SetOnSelectChangeListner. The list is held by reference and indexed by adapter
 * position, so the item count and each bind read it as it stands. The listener receives only the
 * tapped entry's name, so two entries with the same name report the same value.
 */
package ws.nordafen.videoplayer.gui.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ws.nordafen.videoplayer.VideoGallery.Adapter.RowHolder;
import ws.nordafen.videoplayer.gui.video.Interface.SetOnSelectChangeListner;
import ws.nordafen.videoplayer.gui.video.Model.Selection;

/**
 * The shortcut tiles of the other tab: icon and label; a tap reports the label.
 */
public class OtherFolderAdapter extends RecyclerView.Adapter<RowHolder> {
    private final ArrayList<Selection> mSelections;
    private final SetOnSelectChangeListner mListener;

    public OtherFolderAdapter(Context context, ArrayList<Selection> selections, SetOnSelectChangeListner listener) {
        mSelections = selections;
        mListener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent, true);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Captured as final so the click listener set below reports this row's own name; a
        // recycled row gets a new listener on its next bind.
        final Selection selection = mSelections.get(position);
        holder.imgIcon.setImageResource(selection.getIcon());
        holder.txtName.setText(selection.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelectionClick(selection.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSelections.size();
    }
}
