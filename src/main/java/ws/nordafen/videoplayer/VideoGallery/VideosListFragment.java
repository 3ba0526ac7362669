/*
 * Fills one list screen from the arguments VideosActivity passes on, plus "bucket_id" and "type"
 * for a videos list. load picks the data source and the title, and doReload runs it again. A video
 * tap plays the current list from that index, and a playlist tap opens it as a new
 * "videoGroupList" screen.
 */
package ws.nordafen.videoplayer.VideoGallery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.me.videoplayer.prp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Adapter.VideoAdapter;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnMediaRetriverListner;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoListCLickListner;
import ws.nordafen.videoplayer.gui.video.Interface.SetOnPlayListSelectionListner;
import ws.nordafen.videoplayer.gui.video.Model.PlayList;
import ws.nordafen.videoplayer.gui.video.PlayListAdapter;
import ws.nordafen.videoplayer.media.MediaDatabase;
import ws.nordafen.videoplayer.media.MediaUtils;

/**
 * The secondary screens of VideosActivity, by its "fragment" extra: "VideosList" (the videos of a
 * type or folder), "videoGroupList" (the last played videos or a playlist's, by code), "PlayList"
 * (the stored playlists) and "NetworkUrl" (a stream typed in).
 */
public final class VideosListFragment extends BaseFragment implements OnVideoListCLickListner, SetOnPlayListSelectionListner {
    private String mScreen;
    private String mParam;
    private LinearLayout lnvTooolbar;
    private RecyclerView recyclerOtherFolder;
    /**
     * Starts empty, so a screen that finds nothing, such as one with an unknown playlist code,
     * shows an empty list.
     */
    private List<MediaWrapper> mMediaWrappers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.network_url_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreen = getArguments().getString("fragment");
        // Arguments must be set before the view is made. Without a "fragment" key, load throws on
        // the null screen name.
        mParam = getArguments().getString("param");
        lnvTooolbar = view.findViewById(R.id.lnvTooolbar);
        recyclerOtherFolder = view.findViewById(R.id.recyclerOtherFolder);
        recyclerOtherFolder.setLayoutManager(new LinearLayoutManager(mContext));
        load();
    }

    private void load() {
        // The title falls back to param unless a branch below sets one.
        String title = mParam;
        if (mScreen.equals("PlayList")) {
            title = getString(R.string.play_list);
            // This fragment is the playlist adapter's listener, so playlist taps come back through
            // the SetOnPlayListSelectionListner methods below.
            recyclerOtherFolder.setAdapter(new PlayListAdapter(mContext, MediaDatabase.getInstance().getPlayLists(mContext), true, this));
        } else if (mScreen.equals("NetworkUrl")) {
            // The URL screen sets no adapter; its only action is the add-network menu item.
            title = getString(R.string.direct_url);
        } else {
            if (mScreen.equals("VideosList")) {
                // The sort code comes from "sortBYFilterFolder", 2 when unset; the type and bucket
                // id come from the arguments.
                Data.getMedias(mContext, getArguments().getString("bucket_id"), mSettings.getInt("sortBYFilterFolder", 2),
                        getArguments().getInt("type"), new OnMediaRetriverListner() {
                            @Override
                            public void onRetriveMediaListner(List<MediaWrapper> mediaWrappers) {
                                mMediaWrappers = mediaWrappers;
                            }
                        });
            } else if (mParam.equals(getString(R.string.last_Video_code))) {
                title = getString(R.string.last_video_playlist);
                // Wrapped in a new ArrayList, which gives a resizable list rather than the array's
                // fixed-size view.
                mMediaWrappers = new ArrayList<>(Arrays.asList(VLCApplication.getMLInstance().lastMediaPlayed()));
            } else {
                // Scans every stored playlist. With duplicate codes the last match sets the title
                // and videos; with no match both keep their earlier values.
                for (PlayList playList : MediaDatabase.getInstance().getPlayLists(mContext)) {
                    if (playList.getCode().equals(mParam)) {
                        title = playList.getTitle();
                        mMediaWrappers = playList.getMediaWrappers();
                    }
                }
            }
            recyclerOtherFolder.setAdapter(new VideoAdapter(mContext, mMediaWrappers, this));
        }
        getActivity().getActionBar().setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colours are applied on every resume, so a theme change made elsewhere shows on return.
        boolean black = mSettings.getBoolean("enable_black_theme", false);
        lnvTooolbar.setBackgroundColor(VLCApplication.getThemeColor());
        recyclerOtherFolder.setBackgroundColor(getResources().getColor(black ? R.color.background_inner_black : R.color.background_inner_other));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.ml_menu_sortby).setVisible(false);
        // Sorting is hidden on every screen here; the add-network item appears only on the URL
        // screen.
        menu.findItem(R.id.ml_add_network).setVisible(mScreen.equals("NetworkUrl"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.ml_add_network) {
            return super.onOptionsItemSelected(item);
        }
        final EditText input = new EditText(mContext);
        new AlertDialog.Builder(mContext).setTitle(R.string.direct_url).setView(input)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String url = input.getText().toString().trim();
                        // Input is trimmed and ignored when empty. Otherwise it becomes a one-item
                        // list with the URL as title, zero figures, an empty bucket id and the
                        // flag "1", played from index 0.
                        if (url.length() > 0) {
                            MediaWrapper stream = new MediaWrapper(Uri.parse(url), url, 0, 0, 0, 0, "", "1");
                            MediaUtils.openList(mContext, Collections.singletonList(stream), 0);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
        return true;
    }

    @Override
    public void onMediaClickListner(MediaWrapper mediaWrapper, int position) {
        // Passes the whole current list with the tapped index, not just the one video.
        MediaUtils.openList(mContext, mMediaWrappers, position);
    }

    /**
     * Selection and long press need no action on these screens.
     */
    @Override
    public void onSelectionCLickListner(MediaWrapper mediaWrapper, int postion) {
    }

    @Override
    public void onLongPressClickListner() {
    }

    /**
     * The title is unused: the code alone opens that playlist as a new "videoGroupList" screen,
     * where load finds it again.
     */
    @Override
    public void onPlayListSelectionClick(String title, String code) {
        ((VideosActivity) getActivity()).showSecondaryFragment("videoGroupList", code);
    }

    @Override
    public void onPlayListVideoSelectionClick(List<MediaWrapper> mediaWrappers) {
        MediaUtils.openList(mContext, mediaWrappers, 0);
    }

    /**
     * param is ignored. Reloading runs load again with this screen's own arguments and builds a
     * fresh adapter.
     */
    @Override
    public void doReload(String param) {
        load();
    }
}
