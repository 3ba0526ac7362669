/*
 * Shows each app of a cross-marketing list as a tile and sends a tap to that app's store page.
 * List here is the VideoGallery model type, not java.util.List.
 */
package ws.nordafen.videoplayer.VideoGallery.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.me.videoplayer.prp.R;

import java.util.ArrayList;

import ws.nordafen.videoplayer.VideoGallery.List;

/**
 * A tile per app from the cross-marketing server: its icon and name; a tap opens its store page.
 */
public class CrossMarketingAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context mContext;
    private final ArrayList<List> mLists;

    public CrossMarketingAdapter(Context context, ArrayList<List> lists) {
        mContext = context;
        mLists = lists;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing true makes RowHolder lay the row out vertically, as a tile.
        return new RowHolder(parent, true);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final List app = mLists.get(position);
        // Glide loads the icon with the application context and shows the more-apps icon until it
        // arrives.
        Glide.with(mContext.getApplicationContext()).load(app.getIcon()).placeholder(R.drawable.ic_other_more_app).into(holder.imgIcon);
        holder.txtName.setText(app.getApp_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market scheme first. If no activity handles it, the
                // ActivityNotFoundException falls through to the same store page over HTTP, opened
                // by whatever handles web links.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackage_name())));
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackage_name())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }
}
