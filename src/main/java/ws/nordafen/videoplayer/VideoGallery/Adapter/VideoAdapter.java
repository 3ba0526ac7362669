/*
 * Binds a list of MediaWrapper videos to rows and passes each tap, with its list index, to an
 * OnVideoListCLickListner. Style 4 is read only when holders are made, so setmLayoutStyle must be
 * called before the list is first laid out; holders made earlier keep their shape.
 */
package ws.nordafen.videoplayer.VideoGallery.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Data;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoListCLickListner;

/**
 * A row per video: thumbnail, title, length and size. Layout style 4 is a small card for a
 * horizontal strip.
 */
public class VideoAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context mContext;
    private final List<MediaWrapper> mMediaWrappers;
    private final OnVideoListCLickListner mListener;
    /**
     * Zero, the default, gives full-width rows; only 4 changes anything.
     */
    private int mLayoutStyle;

    public VideoAdapter(Context context, List<MediaWrapper> mediaWrappers, OnVideoListCLickListner listener) {
        mContext = context;
        mMediaWrappers = mediaWrappers;
        mListener = listener;
    }

    public void setmLayoutStyle(int layoutStyle) {
        mLayoutStyle = layoutStyle;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(parent, mLayoutStyle == 4);
        if (mLayoutStyle == 4) {
            // The 140 is in dp: at density 2.0 the card is 280 pixels wide. The layout params
            // exist because RowHolder inflates against the parent.
            holder.itemView.getLayoutParams().width = (int) (140 * mContext.getResources().getDisplayMetrics().density);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int position) {
        final MediaWrapper media = mMediaWrappers.get(position);
        VLCApplication.getVideoGlideThumbnail(media.getDirectoty(), holder.imgIcon);
        holder.txtName.setText(media.getTitle());
        // The detail reads as the formatted length, two spaces, then the formatted size. The size
        // is passed to Data as a decimal string.
        holder.txtInfo.setText(Data.getTimeFormate(media.getLength()) + "  " + Data.getSIZE(String.valueOf(media.getSize())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMediaClickListner(media, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaWrappers.size();
    }
}
