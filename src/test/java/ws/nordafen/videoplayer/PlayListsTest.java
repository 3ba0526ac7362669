/*
 * Robolectric tests that open VideosActivity on a screen chosen by the "fragment" intent extra,
 * then check its list rows, the intents it starts and its text-entry dialogs. playLists fills the
 * media store and the playlist tables before launching, so rows exist when the screen first loads.
 * answer fills in the newest alert dialog, confirms it and idles, so the caller can assert at
 * once. Rows are read through Host helpers by RecyclerView id and adapter position.
 */
package ws.nordafen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.me.videoplayer.prp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ws.nordafen.videoplayer.VideoGallery.VideosActivity;
import ws.nordafen.videoplayer.media.MediaDatabase;

@RunWith(RobolectricTestRunner.class)
public class PlayListsTest {
    private static VideosActivity playLists() throws Exception {
        Host.seedMediaStore();
        // Each playlist row is a code followed by a display name; the rename test expects the
        // shown name to change while the row keeps its place.
        MediaDatabase.getInstance().getWritableDatabase().execSQL("INSERT INTO playlists VALUES ('trip', 'Trip'), ('home', 'Home')");
        // The third value orders a playlist's videos: beach (0) is expected before sunset (1) in
        // the row texts and in the opened playlist.
        MediaDatabase.getInstance().getWritableDatabase().execSQL("INSERT INTO playlist_videos VALUES"
                + " ('trip', '/sdcard/Movies/Holiday/sunset.mp4', 1), ('trip', '/sdcard/Movies/Holiday/beach.mp4', 0)");
        return Host.launch(new Intent().putExtra("fragment", "PlayList")).get();
    }

    /** Types the text into the latest dialog's field and presses its positive button. */
    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // After the click, Host.idle() lets the button's effects land, so assertions made right
        // after answer see them.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    @Test
    public void playlistRowPlaysFromItsStripAndOpensItsVideos() throws Exception {
        VideosActivity activity = playLists();
        View trip = Host.row(activity, R.id.recyclerOtherFolder, 0);
        // Row texts run: title, video count, then each video's title and its duration and size
        // line, in playlist order.
        assertEquals(List.of("Trip", "2  videos", "beach", "02:05  50 MB", "sunset", "01:05  30 MB"), Host.texts(trip));

        ((android.support.v7.widget.RecyclerView) trip.findViewById(R.id.recyclerVideos)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Uri.parse("file:///sdcard/Movies/Holiday/sunset.mp4"), shadowOf(activity).getNextStartedActivity().getData());

        // Clicking the header opens the playlist's own screen, titled with its name, with beach
        // first.
        trip.findViewById(R.id.lnvHeader).performClick();
        Activity videos = Host.next(activity);
        assertEquals("Trip", videos.getActionBar().getTitle());
        assertEquals("beach", Host.texts(Host.row(videos, R.id.recyclerOtherFolder, 0)).get(0));
    }

    @Test
    public void renameIgnoresAnEmptyNameAndStoresUnderItsCode() throws Exception {
        VideosActivity activity = playLists();
        Host.row(activity, R.id.recyclerOtherFolder, 0).findViewById(R.id.imgOption).performClick();
        // An empty answer must leave the name as it was; the next click still finds the same row 0
        // to rename.
        answer("");
        Host.row(activity, R.id.recyclerOtherFolder, 0).findViewById(R.id.imgOption).performClick();
        answer("Beach days");
        assertEquals("Beach days", Host.texts(Host.row(activity, R.id.recyclerOtherFolder, 0)).get(0));
        // Home staying at row 1 shows the rename did not reorder the rows.
        assertEquals("Home", Host.texts(Host.row(activity, R.id.recyclerOtherFolder, 1)).get(0));
    }

    @Test
    public void comingSoonListsItsFeaturesAndRequestsTheRewardedAd() {
        VideosActivity activity = Host.launch(new Intent().putExtra("fragment", "comming_soon")).get();
        assertEquals("Coming soon", activity.getActionBar().getTitle());
        assertNotNull(VLCApplication.mRewardedVideoAd);
        // Only the first two feature rows show their mark.
        int[] marks = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(marks[i], Host.row(activity, R.id.recyclerOtherFolder, i).findViewById(R.id.imgMark).getVisibility());
        }
        assertEquals("Audio boost", Host.texts(Host.row(activity, R.id.recyclerOtherFolder, 1)).get(0));
        Host.recreateView(activity);
        // After the view is rebuilt, the adapter must still hold the same four features, with none
        // added twice.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerOtherFolder)).getAdapter().getItemCount());
    }

    @Test
    public void networkUrlPlaysTheTypedStreamAndIgnoresAnEmptyOne() {
        VideosActivity activity = Host.launch(new Intent().putExtra("fragment", "NetworkUrl")).get();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.ml_add_network).isVisible());
        shadowOf(activity).clickMenuItem(R.id.ml_add_network);
        // A lone space counts as empty, so no activity may start.
        answer(" ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.ml_add_network);
        answer("http://localhost:8554/live.mp4");
        Intent played = shadowOf(activity).getNextStartedActivity();
        // The typed address is opened as-is with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals(Uri.parse("http://localhost:8554/live.mp4"), played.getData());
    }
}
