/*
 * Exercises the other tab reached by tapping tabOther on the main screen: where each shortcut tile
 * leads, the last-played header, the cross-marketing grid filled from a local server, settings and
 * search. otherTab seeds media, launches and keeps the controller, so tests can pause and resume
 * the same activity to make it reread history and settings. Tests that use the server set it up
 * before calling otherTab and shut it down at the end.
 */
package ws.nordafen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.me.videoplayer.prp.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ws.nordafen.videoplayer.VideoGallery.Body;
import ws.nordafen.videoplayer.VideoGallery.VideosActivity;
import ws.nordafen.videoplayer.gui.video.Opration;

@RunWith(RobolectricTestRunner.class)
public class OtherTabTest {
    /**
     * Kept so a test can pause and resume the activity otherTab launched.
     */
    private ActivityController<VideosActivity> controller;

    private VideosActivity otherTab() throws Exception {
        Host.seedMediaStore();
        controller = Host.launch(new Intent());
        controller.get().findViewById(R.id.tabOther).performClick();
        Host.idle();
        return controller.get();
    }

    @Test
    public void eachTileReachesItsScreenAndRecentlyAddedListsNewestFirst() throws Exception {
        VideosActivity activity = otherTab();
        // The fragment extra each of the nine tiles puts on its intent, in tile order; null means
        // that tile's intent carries no fragment extra.
        String[] screens = {"videoGroupList", "VideosList", "VideosList", "VideosList", "PlayList", "VideosList", "NetworkUrl", null, "comming_soon"};
        for (int i = 0; i < screens.length; i++) {
            Host.row(activity, R.id.recyclerOtherFolder, i).performClick();
            // getNextStartedActivity removes each intent, so every click is checked against its
            // own intent alone.
            assertEquals(screens[i], shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        }
        Host.row(activity, R.id.recyclerOtherFolder, 1).performClick();
        // peek leaves the intent queued so Host.next can start that screen.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals("VideosList", intent.getStringExtra("fragment"));
        // Type 3 is the recently added list, newest first, so birthday heads it.
        assertEquals(3, intent.getIntExtra("type", 0));
        Activity recent = Host.next(activity);
        assertEquals("Recently added", recent.getActionBar().getTitle());
        assertEquals("birthday", Host.texts(Host.row(recent, R.id.recyclerOtherFolder, 0)).get(0));
    }

    @Test
    public void lastPlayedHeaderShowsProgressAndPlaysItsFolder() throws Exception {
        VideosActivity activity = otherTab();
        // With no history yet, the header stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());

        // The 30000 ms bookmark of a 120000 ms video shows as 00:30 of 02:00, and 25 percent on
        // the progress bar.
        Host.addVideo("/sdcard/Movies/Holiday/trip.mp4", "101", 30000);
        VLCApplication.getMLInstance().addToHistory(Opration.getMedia(activity, "/sdcard/Movies/Holiday/trip.mp4"));
        // Pause and resume make the tab read the history again.
        controller.pause().resume();
        View header = activity.findViewById(R.id.header);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(List.of("trip", "00:30", " / ", "02:00"), Host.texts(header));
        assertEquals(25, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        header.performClick();
        assertEquals(Uri.parse("file:///sdcard/Movies/Holiday/trip.mp4"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsTileOpensItsStorePage() throws Exception {
        MockWebServer server = Host.crossMarketing(null);
        VideosActivity activity = otherTab();
        Host.await((RecyclerView) activity.findViewById(R.id.recyclerCrossMarketing));
        // Row 1 of the grid is the second entry in the reply, whose store page the tap opens.
        Host.row(activity, R.id.recyclerCrossMarketing, 1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.musicplayer"), shadowOf(activity).getNextStartedActivity().getData());
        server.shutdown();
    }

    @Test
    public void replyWithoutResponseLeavesTheGridEmpty() throws Exception {
        MockWebServer server = Host.crossMarketing("{}");
        VideosActivity activity = otherTab();
        // takeRequest blocks until the app has asked; the pause after lets its reply be handled on
        // the main looper.
        server.takeRequest();
        Thread.sleep(500);
        Host.idle();
        // A reply whose response list is empty leaves the grid with no adapter at all.
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerCrossMarketing)).getAdapter());
        server.shutdown();
    }

    @Test
    public void bodyParsesWithAndWithoutResponse() throws Exception {
        Body body = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/cross_marketing.json"))), Body.class);
        assertEquals("Music Player", body.response.get(0).getList().get(1).getApp_name());
        // An empty object still parses to an empty response list, not null.
        assertTrue(new Gson().fromJson("{}", Body.class).response.isEmpty());
    }

    @Test
    public void settingsBlackThemeRecoloursTheTabOnReturn() throws Exception {
        VideosActivity activity = otherTab();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.ml_settings).isVisible());
        shadowOf(activity).clickMenuItem(R.id.ml_settings);
        PreferenceActivity settings = (PreferenceActivity) Host.next(activity);
        ((SwitchPreference) settings.findPreference("enable_black_theme")).setChecked(true);
        controller.pause().resume();
        int black = RuntimeEnvironment.getApplication().getColor(R.color.background_inner_black);
        assertEquals(black, ((ColorDrawable) activity.findViewById(R.id.lnvBody).getBackground()).getColor());
    }

    @Test
    public void searchListsMatchingTitlesAndPlaysTheTappedOne() throws Exception {
        VideosActivity activity = otherTab();
        shadowOf(activity).clickMenuItem(R.id.ml_search);
        Activity search = Host.next(activity);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("SUN");
        Host.idle();
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerSearch)).getAdapter().getItemCount());
        Host.row(search, R.id.recyclerSearch, 0).performClick();
        assertEquals(Uri.parse("file:///sdcard/Movies/Holiday/sunset.mp4"), shadowOf(search).getNextStartedActivity().getData());
    }
}
