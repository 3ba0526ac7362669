/*
 * Helpers the tests share to drive the app under Robolectric on the main looper. seedMediaStore
 * must run before a launch so the app finds both the rows and the granted read permission, and
 * crossMarketing must run before a launch so the server address is in the settings when the app
 * makes its request. launch and next drain the main looper after starting an activity, and await
 * drains it while waiting, so callers can read views right after; row and texts then read what
 * those views show.
 */
package ws.nordafen.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.me.videoplayer.prp.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import host.MediaStoreProvider;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ws.nordafen.videoplayer.VideoGallery.VideosActivity;

/**
 * The host around the app in tests and the start: the stand-in media store seeded from
 * stubs/media.tsv, the stand-in cross-marketing server and the activities the app starts.
 */
public final class Host {
    public static void seedMediaStore() throws Exception {
        // Registers the provider under the media store authority so the app's content resolver
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        List<String> lines = Files.readAllLines(Paths.get("stubs/media.tsv"));
        // The first line names the columns; each later line is one video, and every value is
        // stored as a string.
        String[] columns = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            ContentValues values = new ContentValues();
            String[] fields = line.split("\t");
            // Each line needs as many tab-separated fields as the header; split drops trailing
            // empty fields, so a line ending in empty values throws here.
            for (int i = 0; i < columns.length; i++) {
                values.put(columns[i], fields[i]);
            }
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Granted last, after every row is in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void addVideo(String path, String bucketId, long bookmark) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        // The title is the file name with ".mp4" removed: "/sdcard/Download/clip.mp4" becomes
        // "clip".
        values.put(MediaStore.Video.Media.TITLE, Paths.get(path).getFileName().toString().replace(".mp4", ""));
        values.put(MediaStore.Video.Media.SIZE, 1048576);
        // With this duration, a bookmark of 30000 is 30000 / 120000 = 25 percent, the progress
        // OtherTabTest expects.
        values.put(MediaStore.Video.Media.DURATION, 120000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, 1700000500);
        values.put(MediaStore.Video.Media.DATE_ADDED, 1700000500);
        values.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Video.Media.BOOKMARK, bookmark);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Serves the body (stubs/cross_marketing.json when null) and points the setting at it. */
    public static MockWebServer crossMarketing(String body) throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, so only the first request is answered with this body.
        server.enqueue(new MockResponse().setBody(body != null ? body : new String(Files.readAllBytes(Paths.get("stubs/cross_marketing.json")))));
        server.start();
        // commit writes synchronously, so the address is stored before the caller launches the
        // activity.
        VLCApplication.sSettings.edit().putString("cross_marketing_url", server.url("/").toString()).commit();
        return server;
    }

    public static ActivityController<VideosActivity> launch(Intent intent) {
        // setup takes the activity through create, start and resume, and idle then runs work it
        // posted to the main looper.
        ActivityController<VideosActivity> controller = Robolectric.buildActivity(VideosActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Starts the activity the app last asked for, as the system would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, and it must name an explicit
        // component for the class lookup below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static View row(Activity activity, int list, int position) {
        // The row must already be laid out; findViewHolderForAdapterPosition gives null for a
        // position not shown.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Detaches the screen's fragment and attaches it again: its view is made anew, the fragment kept. */
    public static void recreateView(Activity activity) {
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.content);
        // commitNow finishes the detach before the attach starts, so the view is torn down and
        // then built again.
        activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    public static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the view's list shows items, for replies from another thread. */
    public static RecyclerView await(RecyclerView list) throws InterruptedException {
        // Waits up to 100 rounds of 50 ms, 5 seconds in all, and returns the list even if it is
        // still empty so the caller's assertion reports it.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        return list;
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth first, a TextView counts only when it and its ancestors are shown and its text is
        // non-empty; groups are searched in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
