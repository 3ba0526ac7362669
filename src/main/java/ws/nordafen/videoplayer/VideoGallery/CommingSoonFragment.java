/*
 * Shows a fixed list of upcoming features in a RecyclerView and passes fragment lifecycle events
 * to the shared rewarded-video ad. onCreate enables the options menu, stores the host activity and
 * asks VLCApplication to show a rewarded ad. onViewCreated binds the views, sets the action bar
 * title, refills mCommigSoons with four string-resource entries, each paired with a boolean, and
 * hands them to a new CommingSoonAdapter. initUI colors the toolbar and the list background from
 * the "enable_black_theme" setting, and runs again on every resume. onResume, onPause and
 * onDestroy forward the matching call to VLCApplication.mRewardedVideoAd when that static field is
 * set.
 */
package ws.nordafen.videoplayer.VideoGallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.me.videoplayer.prp.R;

import java.util.ArrayList;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Adapter.CommingSoonAdapter;
import ws.nordafen.videoplayer.gui.BaseActivity;

@SuppressLint("ValidFragment")
public final class CommingSoonFragment extends Fragment {
    /**
     * Set in onCreate by casting the host activity, so the fragment must be hosted by a
     * BaseActivity or the cast throws; onViewCreated reads it to reach the action bar.
     */
    BaseActivity baseActivity;
    RecyclerView recyclerOtherFolder;
    LinearLayout lnvTooolbar;
    CommingSoonAdapter commingSoonAdapter;
    /**
     * Rows handed to CommingSoonAdapter; refilled from resources each time onViewCreated runs.
     */
    java.util.List<CommigSoon> mCommigSoons = new ArrayList<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onPrepareOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        baseActivity = (BaseActivity) getActivity();

        VLCApplication.showRewardAds();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);


        // Of the items touched here only sort-by-length and sort-by-date end up visible. Each id
        // must exist in the menu the host inflated, because setVisible is called on the findItem
        // result with no null check.
        menu.findItem(R.id.ml_menu_sortby_artist_name).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby_album_name).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby_length).setVisible(true);
        menu.findItem(R.id.ml_menu_sortby_date).setVisible(true);
        menu.findItem(R.id.ml_menu_refresh).setVisible(false);
        menu.findItem(R.id.ml_menu_equalizer).setVisible(false);
        menu.findItem(R.id.search_clear_history).setVisible(false);
        menu.findItem(R.id.ml_history).setVisible(false);
        menu.findItem(R.id.ml_settings).setVisible(false);
        menu.findItem(R.id.ml_menu_last_playlist).setVisible(false);
        menu.findItem(R.id.ml_menu_sortby).setVisible(false);
        menu.findItem(R.id.ml_search).setVisible(false);
        menu.findItem(R.id.ml_add_network).setVisible(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();



        // No item is handled here; every selection goes to the Fragment default.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The network_url_fragment layout is reused, so it must contain recyclerOtherFolder and
        // lnvTooolbar for onViewCreated to bind them.
        return inflater.inflate(R.layout.network_url_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        recyclerOtherFolder = v.findViewById(R.id.recyclerOtherFolder);
        lnvTooolbar = v.findViewById(R.id.lnvTooolbar);
        recyclerOtherFolder.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.comming_soon));



        // The field list is emptied first, so a second onViewCreated on the same instance adds no
        // duplicates.
        mCommigSoons.clear();
        // Each title comes from a string resource and carries a boolean stored on CommigSoon: the
        // first two entries get true and the last two false.
        mCommigSoons.add(new CommigSoon(getActivity().getResources().getString(R.string.comming_soon_playlist),true));
        mCommigSoons.add(new CommigSoon(getActivity().getResources().getString(R.string.audio_boost_title),true));
        mCommigSoons.add(new CommigSoon(getActivity().getResources().getString(R.string.comming_soon_hidden),false));
        mCommigSoons.add(new CommigSoon(getActivity().getResources().getString(R.string.comming_soon_filter),false));




        // A new adapter is built on every view creation and replaces whatever adapter the
        // RecyclerView held before.
        commingSoonAdapter=new CommingSoonAdapter(getActivity(),mCommigSoons);
        recyclerOtherFolder.setAdapter(commingSoonAdapter);
        initUI();
    }

    /**
     * Both branches give the toolbar the application theme color; only the list background
     * differs, inner black versus inner other. Any exception, such as getActivity() returning null
     * once the fragment is detached, is swallowed and the colors stay as they were.
     */
    private void initUI() {
        try {
            if (VLCApplication.sSettings.getBoolean("enable_black_theme", false)) {
                lnvTooolbar.setBackgroundColor(VLCApplication.getThemeColor());
                recyclerOtherFolder.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_black));
            }
            else {

                lnvTooolbar.setBackgroundColor(VLCApplication.getThemeColor());
                recyclerOtherFolder.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_other));

            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        // Each ad call is skipped while the static rewarded-ad field is null.
        if (VLCApplication.mRewardedVideoAd != null) {
            VLCApplication.mRewardedVideoAd.resume(getActivity());
        }


        super.onResume();
        // Running initUI again on every resume applies a theme setting that changed while the
        // fragment was in the background.
        initUI();
    }

    @Override
    public final void onPause() {

        if (VLCApplication.mRewardedVideoAd != null) {
            VLCApplication.mRewardedVideoAd.pause(getActivity());
        }



        super.onPause();
    }

    @Override
    public final void onDestroy() {

        if (VLCApplication.mRewardedVideoAd != null) {
            // The ad is released before the Fragment's own onDestroy runs.
            VLCApplication.mRewardedVideoAd.destroy(getActivity());
        }
        super.onDestroy();
    }
}
