/*
 * Binds playlists to rows, each showing a thumbnail or placeholder icon, the title and a video
 * count, with colours chosen by the black theme setting. A flag fixed at construction selects
 * between two modes. In main mode each row shows a rename option and a horizontal strip of its
 * videos, and a header tap reports the playlist's title and code. Otherwise a header tap reports
 * the playlist's media list. A rename writes the new name through Opration.updatePlayList and then
 * asks the listener to reload via doReload.
 */
package ws.nordafen.videoplayer.gui.video;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.me.videoplayer.prp.R;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Adapter.VideoAdapter;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoListCLickListner;
import ws.nordafen.videoplayer.View.TextView;
import ws.nordafen.videoplayer.gui.video.Interface.SetOnPlayListSelectionListner;
import ws.nordafen.videoplayer.gui.video.Model.PlayList;
import ws.nordafen.videoplayer.media.MediaUtils;

/**
 * Extends the raw adapter type, so onBindViewHolder casts to Holder; this works because
 * onCreateViewHolder creates only Holder instances.
 */
public final class PlayListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed by the constructor; it switches the option icon, the header click target and the video
     * strip together.
     */
    private boolean isMainPlayList = false;
    Context mContext;
    /**
     * Held by reference, not copied; setmSelection swaps it without calling any notify method, so
     * rows refresh only when the caller triggers it.
     */
    private List<PlayList> mSelection;
    SetOnPlayListSelectionListner setOnPlayListSelectionListner;

    public final class Holder extends RecyclerView.ViewHolder {
        LinearLayout lnvHeader;
        LinearLayout lnvLine;
        ImageView imgSelection;
        ImageView imgVideo;
        ImageView imgOption;
        TextView txtSelectionName;
        TextView txtVideoSize;
        RecyclerView recyclerVideos;

        public Holder(View view) {
            super(view);
            this.lnvHeader = view.findViewById(R.id.lnvHeader);
            this.lnvLine = view.findViewById(R.id.lnvLine);
            this.imgSelection = view.findViewById(R.id.imgSelection);
            this.imgVideo = view.findViewById(R.id.imgVideo);
            this.imgOption = view.findViewById(R.id.imgOption);
            this.txtSelectionName = view.findViewById(R.id.txtSelectionName);
            this.txtVideoSize = view.findViewById(R.id.txtVideoSize);
            this.recyclerVideos = view.findViewById(R.id.recyclerVideos);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder hol = (Holder) holder;
        final PlayList selection = this.mSelection.get(position);
        if (this.isMainPlayList) {
            hol.imgOption.setVisibility(View.VISIBLE);
        } else {
            hol.imgOption.setVisibility(View.GONE);
        }
        // A playlist with media shows the first item's thumbnail; an empty one shows the
        // placeholder playlist icon.
        if (selection.getMediaWrappers().size() != 0) {
            hol.imgVideo.setVisibility(View.VISIBLE);
            hol.imgSelection.setVisibility(View.GONE);
            VLCApplication.getVideoGlideThumbnail(selection.getMediaWrappers().get(0).getUri().getPath(), hol.imgVideo);
        } else {
            hol.imgVideo.setVisibility(View.GONE);
            hol.imgSelection.setVisibility(View.VISIBLE);
            hol.imgSelection.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_play_list));
        }
        // The text is the count, two spaces, then the localised videos string.
        hol.txtVideoSize.setText(selection.getMediaWrappers().size() + "  " + this.mContext.getResources().getString(R.string.videos));
        hol.txtSelectionName.setText(selection.getTitle());
        // Listeners are set on every bind, replacing those from the row's previous item, so a
        // recycled row reports its current playlist.
        hol.lnvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PlayListAdapter.this.isMainPlayList) {
                    PlayListAdapter.this.setOnPlayListSelectionListner.onPlayListSelectionClick(selection.getTitle(), selection.getCode());
                } else {
                    PlayListAdapter.this.setOnPlayListSelectionListner.onPlayListVideoSelectionClick(selection.getMediaWrappers());
                }
            }
        });
        hol.imgOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The rename dialog is prefilled with the current title; the playlist's code, not
                // its title, identifies the record that gets updated.
                Builder alert = new Builder(PlayListAdapter.this.mContext);
                alert.setTitle(PlayListAdapter.this.mContext.getResources().getString(R.string.rename_playlist));
                final EditText input = new EditText(PlayListAdapter.this.mContext);
                input.setText(selection.getTitle());
                alert.setView(input).setPositiveButton(PlayListAdapter.this.mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int whichButton) {
                        String playListName = input.getText().toString();
                        // Empty input is ignored, so nothing is saved and no reload is requested.
                        if (playListName != null && playListName.length() > 0) {
                            Opration.updatePlayList(PlayListAdapter.this.mContext, playListName, selection.getCode());
                            PlayListAdapter.this.setOnPlayListSelectionListner.doReload("");
                        }
                    }
                }).setNegativeButton(PlayListAdapter.this.mContext.getResources().getString(R.string.cancel), null).show();
            }
        });
        // The video strip is filled only in main mode, with horizontal orientation, one row,
        // and layout style 4. A fresh VideoAdapter is created on every bind.
        if (this.isMainPlayList) {
            // In main mode old child views are cleared, and a new adapter is attached on every
            // bind.
            hol.recyclerVideos.removeAllViews();
            VideoAdapter videoAdapter = new VideoAdapter(this.mContext, selection.getMediaWrappers(), new OnVideoListCLickListner() {
                @Override
                public final void onLongPressClickListner() {
                }

                @Override
                public final void onSelectionCLickListner(MediaWrapper mediaWrapper, int postion) {
                }

                @Override
                public final void onMediaClickListner(MediaWrapper mediaWrapper, int position) {
                    // Tapping a video in the strip plays the whole playlist starting from that
                    // position.
                    MediaUtils.openList(PlayListAdapter.this.mContext, selection.getMediaWrappers(), position);
                }
            });
            hol.recyclerVideos.setLayoutManager(new GridLayoutManager(this.mContext, 1, GridLayoutManager.HORIZONTAL, false));
            videoAdapter.setmLayoutStyle(4);
            hol.recyclerVideos.setAdapter(videoAdapter);
        }
        // The black theme branch returns early, so the default colours below apply only when the
        // setting is off or absent.
        if (VLCApplication.sSettings.getBoolean("enable_black_theme", false)) {
            hol.imgSelection.getDrawable().setColorFilter(this.mContext.getResources().getColor(R.color.black_theme_icon), PorterDuff.Mode.SRC_IN);
            hol.txtSelectionName.setTextColor(this.mContext.getResources().getColor(R.color.title_color_black));
            hol.txtVideoSize.setTextColor(this.mContext.getResources().getColor(R.color.subtitle_title_color_black));
            hol.lnvLine.setBackgroundColor(this.mContext.getResources().getColor(R.color.line_black));
            return;
        }
        // The placeholder icon is tinted with the theme colour even when it is hidden, so it is
        // ready if the row is later rebound to an empty playlist.
        hol.imgSelection.getDrawable().setColorFilter(VLCApplication.getThemeColor(), PorterDuff.Mode.SRC_IN);
        hol.txtSelectionName.setTextColor(this.mContext.getResources().getColor(R.color.title_color_other));
        hol.lnvLine.setBackgroundColor(this.mContext.getResources().getColor(R.color.line_white));
        hol.txtVideoSize.setTextColor(this.mContext.getResources().getColor(R.color.subtitle_title_color_other));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new Holder(LayoutInflater.from(this.mContext).inflate(R.layout.row_play_list, parent, false));
    }

    public PlayListAdapter(Context context, List<PlayList> playLists, boolean isMainPlayList, SetOnPlayListSelectionListner setOnPlayListSelectionListner) {
        this.mContext = context;
        this.mSelection = playLists;
        this.setOnPlayListSelectionListner = setOnPlayListSelectionListner;
        this.isMainPlayList = isMainPlayList;
    }

    @Override
    public final int getItemCount() {
        return this.mSelection.size();
    }

    public final void setmSelection(List<PlayList> mSelection) {
        this.mSelection = mSelection;
    }
}
