/*
 * Checks the folder screen and the video lists behind it against the media rows seeded by Host:
 * what a folder row shows, where a tap leads, and how hidden folders, sorting, refresh,
 * permissions and the empty state change the screen. It also checks which videos each type number
 * passed to Data.getMedias selects. Database rows a test inserts go in before the launch that
 * should show them.
 */
package ws.nordafen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.me.videoplayer.prp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VideoGallery.Data;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnMediaRetriverListner;
import ws.nordafen.videoplayer.VideoGallery.VideosActivity;
import ws.nordafen.videoplayer.gui.video.Opration;
import ws.nordafen.videoplayer.media.MediaDatabase;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    /**
     * Collects titles inside the callback and returns the list once getMedias returns, so the list
     * is filled only if the callback has run by then.
     */
    private static List<String> titles(String bucketId, int type) {
        List<String> titles = new ArrayList<>();
        Data.getMedias(RuntimeEnvironment.getApplication(), bucketId, 0, type, new OnMediaRetriverListner() {
            @Override
            public void onRetriveMediaListner(List<MediaWrapper> mediaWrappers) {
                for (MediaWrapper media : mediaWrappers) {
                    titles.add(media.getTitle());
                }
            }
        });
        return titles;
    }

    @Test
    public void folderRowOpensItsVideosAndATapPlaysOne() throws Exception {
        Host.seedMediaStore();
        VideosActivity main = Host.launch(new Intent()).get();
        View camera = Host.row(main, R.id.recyclerFolder, 0);
        // Count and size are separated by two spaces; the mark is visible before any play and gone
        // after birthday is played below.
        assertEquals(List.of("Camera", "1 videos  100 MB"), Host.texts(camera));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.imgMark).getVisibility());

        camera.performClick();
        // Host.next builds the folder screen the tap asked for; that screen shows its videos in
        // recyclerOtherFolder, not recyclerFolder.
        VideosActivity list = (VideosActivity) Host.next(main);
        assertEquals("Camera", list.getActionBar().getTitle());
        View birthday = Host.row(list, R.id.recyclerOtherFolder, 0);
        assertEquals(List.of("birthday", "01:02:05  100 MB"), Host.texts(birthday));

        birthday.performClick();
        // The tap goes through MediaUtils.openList, which adds birthday to the history before
        // starting the view intent; that history entry is what the last-played screen shows below.
        Intent played = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals(Uri.parse("file:///sdcard/DCIM/Camera/birthday.mp4"), played.getData());
        assertEquals("video/*", played.getType());

        // A fresh launch rereads the history, so Camera's mark is now gone.
        main = Host.launch(new Intent()).get();
        assertEquals(View.GONE, Host.row(main, R.id.recyclerFolder, 0).findViewById(R.id.imgMark).getVisibility());
        // The fragment and param extras open the last-played list instead of the folder screen.
        VideosActivity lastPlayed = Host.launch(new Intent().putExtra("fragment", "videoGroupList").putExtra("param", "last_played")).get();
        assertEquals("birthday", Host.texts(Host.row(lastPlayed, R.id.recyclerOtherFolder, 0)).get(0));
    }

    @Test
    public void totalsSumEveryFolderAndAHiddenFolderIsLeftOut() throws Exception {
        Host.seedMediaStore();
        // Flag "1" hides bucket 202, which is Camera (1 video, 100 MB): the totals drop from 3
        // videos and 180 MB to 2 videos and 180 - 100 = 80 MB, and one folder row remains.
        MediaDatabase.getInstance().getWritableDatabase().execSQL("INSERT INTO folders VALUES ('202', '1')");
        VideosActivity main = Host.launch(new Intent()).get();
        assertEquals("2 videos", ((TextView) main.findViewById(R.id.txtVideoSize)).getText().toString());
        assertEquals("80 MB", ((TextView) main.findViewById(R.id.txtFileSize)).getText().toString());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerFolder)).getAdapter().getItemCount());
        // The fragment is kept while its view is rebuilt; the totals must still read 2 videos
        // afterwards.
        Host.recreateView(main);
        assertEquals("2 videos", ((TextView) main.findViewById(R.id.txtVideoSize)).getText().toString());
    }

    @Test
    public void sortItemsToggleTheOrderAndPullToRefreshReloads() throws Exception {
        Host.seedMediaStore();
        VideosActivity main = Host.launch(new Intent()).get();
        // A second click on the same sort item flips the direction: the first puts Holiday first,
        // the second puts Camera back first.
        shadowOf(main).clickMenuItem(R.id.ml_menu_sortby_name);
        Host.idle();
        assertEquals("Holiday", Host.texts(Host.row(main, R.id.recyclerFolder, 0)).get(0));
        shadowOf(main).clickMenuItem(R.id.ml_menu_sortby_name);
        Host.idle();
        assertEquals("Camera", Host.texts(Host.row(main, R.id.recyclerFolder, 0)).get(0));
        // Sorting by length puts Holiday first and sorting by date puts Camera first.
        shadowOf(main).clickMenuItem(R.id.ml_menu_sortby_length);
        Host.idle();
        assertEquals("Holiday", Host.texts(Host.row(main, R.id.recyclerFolder, 0)).get(0));
        shadowOf(main).clickMenuItem(R.id.ml_menu_sortby_date);
        Host.idle();
        assertEquals("Camera", Host.texts(Host.row(main, R.id.recyclerFolder, 0)).get(0));

        // The clip goes into a third bucket, 303, so the refresh must raise the folder count from
        // 2 to 3.
        Host.addVideo("/sdcard/Download/clip.mp4", "303", 0);
        // The support layout keeps its refresh listener in a private field, so reflection reads it
        // and calls onRefresh as a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipeLayout))).onRefresh();
        Host.idle();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclerFolder)).getAdapter().getItemCount());
    }

    @Test
    public void unreadableStorageIsAskedForAndNotReportedAsEmpty() {
        VideosActivity main = Host.launch(new Intent()).get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, main.findViewById(R.id.lnvDataNotFound).getVisibility());
    }

    @Test
    public void noVideosShowsTheEmptyState() {
        // With the permission granted and nothing seeded, the app shows the empty state and zero
        // videos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideosActivity main = Host.launch(new Intent()).get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnvDataNotFound).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lnvData).getVisibility());
        assertEquals("0 videos", ((TextView) main.findViewById(R.id.txtVideoSize)).getText().toString());
    }

    @Test
    public void typeFiltersPickFavouritesRecentNewAndAll() throws Exception {
        Host.seedMediaStore();
        // Sunset becomes the only favourite and beach the only played video.
        MediaDatabase.getInstance().getWritableDatabase().execSQL("INSERT INTO favourites VALUES ('/sdcard/Movies/Holiday/sunset.mp4')");
        VLCApplication.getMLInstance().addToHistory(Opration.getMedia(RuntimeEnvironment.getApplication(), "/sdcard/Movies/Holiday/beach.mp4"));
        // Type 1 with bucket 101 lists Holiday's two videos, and with an empty bucket lists all
        // three; type 2 gives the favourite only; type 3 lists newest first; type 4 leaves out
        // beach, the played one; type 5 gives all three.
        assertEquals(List.of("beach", "sunset"), titles("101", 1));
        assertEquals(List.of("birthday", "beach", "sunset"), titles("", 1));
        assertEquals(List.of("sunset"), titles("", 2));
        assertEquals(List.of("birthday", "sunset", "beach"), titles("", 3));
        assertEquals(List.of("birthday", "sunset"), titles("", 4));
        assertEquals(List.of("birthday", "beach", "sunset"), titles("", 5));
    }
}
