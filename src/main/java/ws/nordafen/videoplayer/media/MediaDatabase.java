/*
 * Keeps one SQLiteOpenHelper over media.db for the app context and reads and writes its four
 * tables, with every read going through readColumn, which returns one column as strings. Folder
 * flags default to "0" when a bucket has no row, so only buckets with a stored flag differ from
 * the default. Playlists store video paths in order, and getPlayLists turns each path back into a
 * MediaWrapper through Opration.getMedia, dropping any path for which that returns null.
 */
package ws.nordafen.videoplayer.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.gui.video.Model.PlayList;
import ws.nordafen.videoplayer.gui.video.Opration;

/**
 * The app's own tables: folder flags ("0" shown, "1" hidden), favourite video paths, playlists and
 * their videos.
 */
public class MediaDatabase extends SQLiteOpenHelper {
    private static MediaDatabase sInstance;
    private final Context mContext;

    private MediaDatabase(Context context) {
        super(context, "media.db", null, 1);
        mContext = context;
    }

    public static synchronized MediaDatabase getInstance() {
        // A different app context object gets a new helper bound to it; synchronized so two
        // threads cannot each build one at the same time.
        if (sInstance == null || sInstance.mContext != VLCApplication.getAppContext()) {
            sInstance = new MediaDatabase(VLCApplication.getAppContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE folders (bucket_id TEXT PRIMARY KEY, flag TEXT)");
        db.execSQL("CREATE TABLE favourites (path TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE playlists (code TEXT PRIMARY KEY, title TEXT)");
        // playlist_videos has no key, so the same path can appear twice in one playlist; position
        // alone gives the order.
        db.execSQL("CREATE TABLE playlist_videos (code TEXT, path TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the first column of every row as a string, in query order, and an empty list when no
     * row matches.
     */
    private List<String> readColumn(String sql, String... args) {
        List<String> values = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    public boolean isFolderExit(MediaWrapper media) {
        // Any stored flag counts, hidden or shown; only a missing row gives false.
        return !readColumn("SELECT flag FROM folders WHERE bucket_id = ?", media.getBucketID()).isEmpty();
    }

    public String getBucketID(String bucketID) {
        List<String> flags = readColumn("SELECT flag FROM folders WHERE bucket_id = ?", bucketID);
        // A bucket with no row reads as "0" (shown); after the row ('202', '1') that FoldersTest
        // inserts, bucket 202 reads "1".
        return flags.isEmpty() ? "0" : flags.get(0);
    }

    public void insertBucketFolder(String flag, MediaWrapper media) {
        ContentValues values = new ContentValues();
        values.put("bucket_id", media.getBucketID());
        values.put("flag", flag);
        // insert returns -1 instead of throwing when the bucket already has a row, so a second
        // insert leaves the first flag in place.
        getWritableDatabase().insert("folders", null, values);
    }

    public Set<String> getFavourites() {
        // The set drops duplicate paths.
        return new HashSet<>(readColumn("SELECT path FROM favourites"));
    }

    /**
     * Each playlist with its videos in order, looked up in the media store by path.
     */
    public List<PlayList> getPlayLists(Context context) {
        List<PlayList> playLists = new ArrayList<>();
        // Ordering by rowid lists playlists in the order they were inserted.
        for (String code : readColumn("SELECT code FROM playlists ORDER BY rowid")) {
            List<MediaWrapper> mediaWrappers = new ArrayList<>();
            for (String path : readColumn("SELECT path FROM playlist_videos WHERE code = ? ORDER BY position", code)) {
                MediaWrapper media = Opration.getMedia(context, path);
                if (media != null) {
                    mediaWrappers.add(media);
                }
            }
            // The code was just read from playlists, so the title query finds its row.
            playLists.add(new PlayList(code, readColumn("SELECT title FROM playlists WHERE code = ?", code).get(0), mediaWrappers));
        }
        return playLists;
    }

    public void updatePlayList(String title, String code) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        // An unknown code matches no row and changes nothing.
        getWritableDatabase().update("playlists", values, "code = ?", new String[]{code});
    }
}
