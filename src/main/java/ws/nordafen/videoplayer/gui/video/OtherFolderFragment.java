/*
 * Shows a home screen of shortcut tiles, a header for the last played video, and a cross-marketing
 * grid loaded over the network. onCreate fills the static label strings and the tile list;
 * onViewCreated finds the views, sets up the grids and calls initData. initData runs again from
 * onResume, so the header, theme colours, network request and tile adapter are all rebuilt each
 * time the fragment resumes. A tile tap is routed by comparing its label with the static strings:
 * some labels start VideosActivity with extras, others swap a fragment inside the host, and one
 * opens the store.
 */
package ws.nordafen.videoplayer.gui.video;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.me.videoplayer.prp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.videolan.medialibrary.media.MediaWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Adapter.CrossMarketingAdapter;
import ws.nordafen.videoplayer.VideoGallery.Body;
import ws.nordafen.videoplayer.VideoGallery.Interface.APIClient;
import ws.nordafen.videoplayer.VideoGallery.Interface.APIInterface;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoListCLickListner;
import ws.nordafen.videoplayer.VideoGallery.VideosActivity;
import ws.nordafen.videoplayer.View.TextView;
import ws.nordafen.videoplayer.gui.BaseActivity;
import ws.nordafen.videoplayer.gui.video.Interface.SetOnSelectChangeListner;
import ws.nordafen.videoplayer.gui.video.Model.MyMedia;
import ws.nordafen.videoplayer.gui.video.Model.PlayList;
import ws.nordafen.videoplayer.gui.video.Model.Selection;
import ws.nordafen.videoplayer.interfaces.OnFoldeWiseMediaRetrivePosition;
import ws.nordafen.videoplayer.media.MediaUtils;

/**
 * Most view fields are bound in onViewCreated, and initData needs them, so initData must not run
 * before the view exists.
 */
@SuppressLint("ValidFragment")
public final class OtherFolderFragment extends Fragment implements OnVideoListCLickListner {

    /**
     * Localised tile labels, filled from resources in onCreate and matched again in the tile
     * listener; being static, they are shared by every instance and hold the values from the most
     * recent onCreate.
     */
    public static String all_video;
    public static String comming_soon;
    public static String direct_url;
    public static String favrouite;
    public static String last_play_video;
    public static String more_app;
    public static String newVideo;
    public static String play_list;
    public static String recentVideo;
    BaseActivity baseActivity;
    LinearLayout header;
    private ImageView imgPlay;
    TextView length;
    private LinearLayout lnvBody;
    LinearLayout lnvTooolbar;
    /**
     * Tile order here is the order shown in the grid; each entry pairs an icon with one of the
     * static labels.
     */
    ArrayList<Selection> mSelections;
    public OtherFolderAdapter otherFolderAdapter;
    ImageView playlistPlayasaudioOff;
    ProgressBar progressBar;
    RecyclerView recyclerCrossMarketing;
    RecyclerView recyclerMoreVideo;
    RecyclerView recyclerOtherFolder;
    RecyclerView recyclerPlayList;
    TextView time;
    TextView txtTitle;
    List<MediaWrapper> mMediaWrappers = new ArrayList<MediaWrapper>();
    List<PlayList> mNetwrokDRIS = new ArrayList<PlayList>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.baseActivity = (BaseActivity) getActivity();
        setHasOptionsMenu(true);
        // Labels must be set before the Selection objects below are built, because each tile
        // stores its label string.
        last_play_video = getActivity().getResources().getString(R.string.last_video_playlist);
        recentVideo = getActivity().getResources().getString(R.string.recent_video);
        favrouite = getActivity().getResources().getString(R.string.favorite);
        direct_url = getActivity().getResources().getString(R.string.direct_url);
        all_video = getActivity().getResources().getString(R.string.allVideotitle);
        newVideo = getActivity().getResources().getString(R.string.newVideo);
        play_list = getActivity().getResources().getString(R.string.play_list);
        more_app = getActivity().getResources().getString(R.string.more_app);
        comming_soon = getActivity().getResources().getString(R.string.comming_soon);
        this.mSelections = new ArrayList<Selection>();
        this.mSelections.add(new Selection(R.drawable.ic_other_recently_played, last_play_video));
        this.mSelections.add(new Selection(R.drawable.ic_other_recently_added, recentVideo));
        this.mSelections.add(new Selection(R.drawable.ic_other_never_seen_video, newVideo));
        this.mSelections.add(new Selection(R.drawable.ic_other_favrouite, favrouite));
        this.mSelections.add(new Selection(R.drawable.ic_play_list, play_list));
        this.mSelections.add(new Selection(R.drawable.ic_other_all_video, all_video));
        this.mSelections.add(new Selection(R.drawable.ic_other_network, direct_url));
        this.mSelections.add(new Selection(R.drawable.ic_other_more_app, more_app));
        this.mSelections.add(new Selection(R.drawable.ic_other_comming_soon, comming_soon));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null for an id missing from the inflated menu, so the host menu must
        // contain every id listed here or this method throws.
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.ml_menu_sortby_artist_name).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby_album_name).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby_length).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby_date).setVisible(false);
        menu.findItem(R.id.ml_menu_refresh).setVisible(false);
        menu.findItem(R.id.ml_menu_equalizer).setVisible(false);
        menu.findItem(R.id.search_clear_history).setVisible(false);
        menu.findItem(R.id.ml_history).setVisible(false);
        menu.findItem(R.id.ml_settings).setVisible(true);
        menu.findItem(R.id.ml_menu_last_playlist).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby).setVisible(false);
        menu.findItem(R.id.ml_search).setVisible(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // History is consumed with no action and returns true, settings opens the settings screen,
        // and unmatched items go to the superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.ml_history:
                break;
            case R.id.ml_search:
                Intent intents = new Intent(getActivity(), SearchVideoCDGActivity.class);
                startActivity(intents);
            default:
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.ml_settings:
                Intent intent = new Intent(getActivity(), SettingActivityCDG.class);
                startActivity(intent);
                break;
        }
        return handled;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.other_folder_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerCrossMarketing = view.findViewById(R.id.recyclerCrossMarketing);
        this.recyclerOtherFolder = view.findViewById(R.id.recyclerOtherFolder);
        this.recyclerMoreVideo = view.findViewById(R.id.recyclerMoreVideo);
        this.recyclerPlayList = view.findViewById(R.id.recyclerPlayList);
        this.lnvTooolbar = view.findViewById(R.id.lnvTooolbar);
        this.lnvBody = view.findViewById(R.id.lnvBody);
        // Uses three columns, vertical orientation and no reversal. The cross-marketing grid
        // uses the same layout, while the playlist and more-video lists use a single column.
        this.recyclerOtherFolder.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        // time is looked up with the design library's id, not the app's own R, so the layout must
        // use that id.
        this.header = view.findViewById(R.id.header);
        this.playlistPlayasaudioOff = view.findViewById(R.id.playlist_playasaudio_off);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.txtTitle = view.findViewById(R.id.txtTitle);
        this.time = view.findViewById(android.support.design.R.id.time);
        this.length = view.findViewById(R.id.length);
        this.imgPlay = view.findViewById(R.id.imgPlay);
        // The playlist and more-video lists both use a single-column vertical grid.
        this.recyclerPlayList.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        this.recyclerMoreVideo.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        // Nested scrolling is disabled on the inner lists so they scroll with the outer container
        // rather than on their own.
        this.recyclerMoreVideo.setNestedScrollingEnabled(false);
        this.recyclerOtherFolder.setNestedScrollingEnabled(false);
        this.recyclerPlayList.setNestedScrollingEnabled(false);
        this.recyclerCrossMarketing.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        initData();
    }

    /**
     * Each call rebuilds state from scratch: it reissues the network request and installs a new
     * tile adapter, replacing any earlier one.
     */
    private void initData() {
        // Header shows the last played video with its playback progress; hidden when there is none
        final MediaWrapper[] wrappers = new MediaWrapper[1];
        try {
            // Indexing element 0 throws when the library reports no last played media; the catch
            // below then hides the header.
            wrappers[0] = VLCApplication.getMLInstance().lastMediaPlayed()[0];
            MyMedia videoIdFromFilePath = VLCApplication.getVideoIdFromFilePath(wrappers[0].getUri().getPath(), getActivity());
            // The callback receives the video's folder contents and the video's position in them;
            // the header is shown only once this callback runs.
            Opration.retriveFolderWise(getActivity(), videoIdFromFilePath.getBucket_id(), videoIdFromFilePath.getPath(), new OnFoldeWiseMediaRetrivePosition() {
                @Override
                public final Void onSuccess(final List<MediaWrapper> mediaWrapperList, final int position) {
                    OtherFolderFragment.this.header.setVisibility(View.VISIBLE);
                    OtherFolderFragment.this.header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Tapping the header starts playback of the whole folder list from the
                            // last played video's position.
                            MediaUtils.openList(OtherFolderFragment.this.getActivity(), mediaWrapperList, position);
                        }
                    });
                    OtherFolderFragment.this.txtTitle.setText(wrappers[0].getTitle());
                    // The elapsed time comes from the last played entry and is read before
                    // wrappers[0] is replaced with the folder list's item at position.
                    long lastTime = wrappers[0].getTime();
                    OtherFolderFragment.this.time.setText(OtherFolderFragment.getTimeFormate(wrappers[0].getTime()));
                    wrappers[0] = mediaWrapperList.get(position);
                    // Length, thumbnail and progress use the folder list's item rather than the
                    // last played entry.
                    OtherFolderFragment.this.length.setText(OtherFolderFragment.getTimeFormate(wrappers[0].getLength()));
                    String path = wrappers[0].getUri().getPath();
                    VLCApplication.getVideoGlideThumbnail(path, OtherFolderFragment.this.playlistPlayasaudioOff);
                    OtherFolderFragment.this.progressBar.setMax(100);
                    // Progress is a percentage of the length, e.g. lastTime 30000 ms of length
                    // 120000 ms gives (100 × 30000) / 120000 = 25.
                    OtherFolderFragment.this.progressBar.setProgress((int) ((100 * lastTime) / wrappers[0].getLength()));
                    return null;
                }
            });
        } catch (Exception e) {
            // Any exception before the callback is registered leaves the header hidden.
            this.header.setVisibility(View.GONE);
        }
        try {
            // The toolbar takes the theme colour in both branches; only the body, header, text and
            // play icon colours depend on the black theme setting.
            if (VLCApplication.sSettings.getBoolean("enable_black_theme", false)) {
                this.lnvTooolbar.setBackgroundColor(VLCApplication.getThemeColor());
                this.lnvBody.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_black));
                this.recyclerOtherFolder.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_black));
                this.header.setBackgroundColor(getActivity().getResources().getColor(R.color.background_black_recent));
                this.txtTitle.setTextColor(getActivity().getResources().getColor(R.color.title_color_black));
                this.length.setTextColor(getActivity().getResources().getColor(R.color.subtitle_title_color_black));
                this.time.setTextColor(getActivity().getResources().getColor(R.color.subtitle_title_color_black));
                // The play icon's drawable is tinted in place with SRC_IN, so only its shape keeps
                // the new colour.
                this.imgPlay.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.icon_black), PorterDuff.Mode.SRC_IN);
            } else {
                this.lnvTooolbar.setBackgroundColor(VLCApplication.getThemeColor());
                this.lnvBody.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_other));
                this.recyclerOtherFolder.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_other));
                this.header.setBackgroundColor(getActivity().getResources().getColor(R.color.background_other_recent));
                this.txtTitle.setTextColor(getActivity().getResources().getColor(R.color.title_color_other));
                this.length.setTextColor(getActivity().getResources().getColor(R.color.subtitle_title_color_other));
                this.time.setTextColor(getActivity().getResources().getColor(R.color.subtitle_title_color_other));
                this.imgPlay.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.icon_other), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e2) {
        }
        try {
            // Retrofit's enqueue runs the request in the background and reports the result to the
            // callback, so this method returns before the grid is filled.
            APIClient.getClient().create(APIInterface.class).doCreateUserWithField().enqueue(new Callback<Body>() {
                @Override
                public final void onResponse(Call<Body> call, Response<Body> data) {
                    try {
                        // Only the first element of the response list supplies cross-marketing
                        // items; a missing body or an empty list throws, and the catch leaves the
                        // grid unchanged.
                        ArrayList<ws.nordafen.videoplayer.VideoGallery.List> mLists = data.body().response.get(0).getList();
                        CrossMarketingAdapter crossMarketingAdapter = new CrossMarketingAdapter(OtherFolderFragment.this.getActivity(), mLists);
                        OtherFolderFragment.this.recyclerCrossMarketing.setAdapter(crossMarketingAdapter);
                    } catch (Exception e) {
                    }
                }

                @Override
                public final void onFailure(Call<Body> call, Throwable t) {
                }
            });
        } catch (Exception e3) {
        }
        // Tile names are compared case-insensitively with the static labels, and the first
        // matching branch wins.
        this.otherFolderAdapter = new OtherFolderAdapter(getActivity(), this.mSelections, new SetOnSelectChangeListner() {
            @Override
            public final void onSelectionClick(String name) {
                Intent i;
                // The recent, favourite, all-video and new-video tiles open the same list screen,
                // differing only in the type code (3, 2, 5 and 4 here) and an empty bucket_id.
                if (name.equalsIgnoreCase(OtherFolderFragment.recentVideo)) {
                    i = new Intent(OtherFolderFragment.this.getActivity(), VideosActivity.class);
                    i.putExtra("fragment", "VideosList");
                    i.putExtra("param", name);
                    i.putExtra("type", 3);
                    i.putExtra("bucket_id", "");
                    OtherFolderFragment.this.startActivity(i);
                } else if (name.equalsIgnoreCase(OtherFolderFragment.favrouite)) {
                    i = new Intent(OtherFolderFragment.this.getActivity(), VideosActivity.class);
                    i.putExtra("fragment", "VideosList");
                    i.putExtra("param", name);
                    i.putExtra("type", 2);
                    i.putExtra("bucket_id", "");
                    OtherFolderFragment.this.startActivity(i);
                } else if (name.equalsIgnoreCase(OtherFolderFragment.all_video)) {
                    i = new Intent(OtherFolderFragment.this.getActivity(), VideosActivity.class);
                    i.putExtra("fragment", "VideosList");
                    i.putExtra("param", name);
                    i.putExtra("type", 5);
                    i.putExtra("bucket_id", "");
                    OtherFolderFragment.this.startActivity(i);
                } else if (name.equalsIgnoreCase(OtherFolderFragment.newVideo)) {
                    i = new Intent(OtherFolderFragment.this.getActivity(), VideosActivity.class);
                    i.putExtra("fragment", "VideosList");
                    i.putExtra("param", name);
                    i.putExtra("type", 4);
                    i.putExtra("bucket_id", "");
                    OtherFolderFragment.this.startActivity(i);
                } else if (name.equalsIgnoreCase(OtherFolderFragment.last_play_video)) {
                    ((VideosActivity) OtherFolderFragment.this.getActivity()).showSecondaryFragment("videoGroupList", OtherFolderFragment.this.getResources().getString(R.string.last_Video_code));
                } else if (name.equalsIgnoreCase(OtherFolderFragment.direct_url)) {
                    ((VideosActivity) OtherFolderFragment.this.getActivity()).showSecondaryFragment("NetworkUrl", OtherFolderFragment.this.getResources().getString(R.string.last_Video_code));
                } else if (name.equalsIgnoreCase(OtherFolderFragment.play_list)) {
                    // The playlist and coming-soon tiles start a new VideosActivity with only the
                    // fragment extra set.
                    i = new Intent(OtherFolderFragment.this.getActivity(), VideosActivity.class);
                    i.putExtra("fragment", "PlayList");
                    OtherFolderFragment.this.startActivity(i);
                } else if (name.equalsIgnoreCase(OtherFolderFragment.comming_soon)) {
                    i = new Intent(OtherFolderFragment.this.getActivity(), VideosActivity.class);
                    i.putExtra("fragment", "comming_soon");
                    OtherFolderFragment.this.startActivity(i);
                } else if (name.equalsIgnoreCase(OtherFolderFragment.more_app)) {
                    // A market: link opens the store app; if no activity can handle it, the web
                    // store page is opened instead.
                    try {
                        OtherFolderFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Media+Labs")));
                    } catch (ActivityNotFoundException e) {
                        OtherFolderFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Media+Labs")));
                    }
                }
            }
        });
        // Setting the adapter on each initData call replaces the previous tile adapter.
        this.recyclerOtherFolder.setAdapter(this.otherFolderAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onViewCreated already calls initData, so on first display it runs twice: once there and
        // once here.
        initData();
    }

    /**
     * Video-list click callbacks have empty bodies here; this fragment acts on tile taps only.
     */
    @Override
    public final void onSelectionCLickListner(MediaWrapper mediaWrapper, int postion) {
    }

    @Override
    public final void onLongPressClickListner() {
    }

    @Override
    public final void onMediaClickListner(MediaWrapper mediaWrapper, int position) {
    }

    /**
     * Formats milliseconds as HH:MM:SS, with minutes and seconds taken as remainders after
     * removing whole hours and whole minutes, e.g. 3725000 ms gives "01:02:05".
     */
    public static String getTimeFormate(long millis) {
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        // A zero hour field is dropped, so 65000 ms gives "00:01:05" and then "01:05"; hours above
        // 99 simply print with more digits.
        if (hms.startsWith("00:")) {
            try {
                hms = hms.substring(3, hms.length());
            } catch (Exception e) {
            }
        }
        return hms;
    }
}
