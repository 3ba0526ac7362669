/*
 * Lists folder summaries, each a MediaWrapper whose title, video count and size stand for the
 * whole folder. A tapped folder is reported to an OnVideoFolderClickListner.
 */
package ws.nordafen.videoplayer.VideoGallery.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.me.videoplayer.prp.R;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VideoGallery.Data;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoFolderClickListner;

/**
 * A row per folder: its name, video count and size, and a mark when it holds a new video.
 */
public class VideoFolderAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context mContext;
    /**
     * Public and read on every count and bind, so a list swapped in shows once the adapter is
     * notified.
     */
    public List<MediaWrapper> mMediaWrappers;
    private final OnVideoFolderClickListner mListener;

    public VideoFolderAdapter(Context context, List<MediaWrapper> mediaWrappers, OnVideoFolderClickListner listener) {
        mContext = context;
        mMediaWrappers = mediaWrappers;
        mListener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(parent, false);
        // Every row gets the folder icon once, at creation; binding never changes it.
        holder.imgIcon.setImageResource(R.drawable.ic_folder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final MediaWrapper folder = mMediaWrappers.get(position);
        holder.txtName.setText(folder.getTitle());
        // For example, a folder of 12 videos totalling 3000000 bytes reads as 12, the videos
        // string, two spaces, then Data's text for the size.
        holder.txtInfo.setText(folder.getmVideoCount() + " " + mContext.getString(R.string.videos) + "  "
                + Data.getSIZE(String.valueOf(folder.getSize())));
        // The mark shows only for exactly "1". Any other value hides it, and a null flag throws
        // here.
        holder.imgMark.setVisibility(folder.getNewVideos().equals("1") ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVideoClickListner(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaWrappers.size();
    }
}
