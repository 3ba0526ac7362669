/*
 * Runs the whole start against seeded media and a local server that answers the cross-marketing
 * request, checking the folder screen and the other tab in one launch. The server has to be set up
 * before the launch because its address goes into the settings the app reads. The more-apps grid
 * fills from a reply on another thread, so the test waits for it before reading texts.
 */
package ws.nordafen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.me.videoplayer.prp.R;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ws.nordafen.videoplayer.VideoGallery.VideosActivity;

/**
 * The start: launches VideosActivity as the launcher does and prints what the first screen shows,
 * then the other tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsOnFoldersThenShowsOtherTiles() throws Exception {
        Host.seedMediaStore();
        MockWebServer server = Host.crossMarketing(null);
        VideosActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();

        List<String> folders = Host.texts(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getActionBar().getTitle() + "\n" + String.join("\n", folders));
        // The seeded media gives three videos in the Camera and Holiday folders; the totals line
        // and both names must appear.
        assertTrue(folders.containsAll(List.of("3 videos", "180 MB", "Camera", "Holiday")));

        activity.findViewById(R.id.tabOther).performClick();
        Host.idle();
        // Without this wait the texts could be read before the server's reply is shown.
        Host.await((RecyclerView) activity.findViewById(R.id.recyclerCrossMarketing));
        List<String> other = Host.texts(activity.getWindow().getDecorView());
        System.out.println("== other tab\n" + String.join("\n", other));
        // The shortcut grid holds nine tiles, the same nine that OtherTabTest walks through one by
        // one.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.recyclerOtherFolder)).getAdapter().getItemCount());
        assertTrue(other.containsAll(List.of("Last played", "Coming soon", "Music Player")));
        server.shutdown();
    }
}
