package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's media store (the host's MediaStore provider): one SQLite table per
 * volume, internal and external, with the MediaStore.Video columns the app reads. Tests and the
 * start register it with Robolectric.setupContentProvider under MediaStore.AUTHORITY.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String volume : new String[]{"internal", "external"}) {
            db.execSQL("CREATE TABLE " + volume + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _size INTEGER,"
                    + " duration INTEGER, date_modified INTEGER, date_added INTEGER, bucket_id TEXT, bookmark INTEGER)");
        }
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The first path segment names the table, so only internal or external URIs resolve.
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows, where the real store updates.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }
}
