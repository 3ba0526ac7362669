/*
 * Queries the MediaStore video tables and turns each row into a MediaWrapper marked played or not.
 * retriveMediasFiles filters and orders a list, getMedia finds one file by path, and
 * retriveFolderWise finds a file's index in its folder. Every query reads the media library's
 * last-played list, so VLCApplication must be created first.
 */
package ws.nordafen.videoplayer.gui.video;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Data;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnMediaRetriverListner;
import ws.nordafen.videoplayer.interfaces.OnFoldeWiseMediaRetrivePosition;
import ws.nordafen.videoplayer.media.MediaDatabase;

/**
 * Reads videos from the device's media store.
 */
public class Opration {
    /**
     * Orders for the codes of "sortBYFilterFolder".
     */
    private static final String[] SORT_ORDERS = {
            MediaStore.Video.Media.DATE_MODIFIED + " ASC", MediaStore.Video.Media.DATE_MODIFIED + " DESC",
            MediaStore.Video.Media.TITLE + " COLLATE NOCASE ASC", MediaStore.Video.Media.TITLE + " COLLATE NOCASE DESC",
            MediaStore.Video.Media.DURATION + " ASC", MediaStore.Video.Media.DURATION + " DESC"};

    /**
     * Video types: 1 the folder bucket_id (all videos when it is empty), 2 favourites, 3 recently
     * added (newest first), 4 new (never played), 5 all.
     */
    public static List<MediaWrapper> retriveMediasFiles(Context context, boolean internal, String bucket_id, int video_type, int sortBy) {
        // Only type 1 with a non-empty bucket id narrows the query; every other case reads the
        // whole table. Type 3 ignores sortBy; otherwise sortBy indexes SORT_ORDERS and must be 0
        // to 5. For example, 3 orders titles Z to A, ignoring case.
        boolean inFolder = video_type == 1 && bucket_id != null && !bucket_id.isEmpty();
        List<MediaWrapper> mediaWrappers = query(context, internal, inFolder ? MediaStore.Video.Media.BUCKET_ID + " = ?" : null,
                inFolder ? new String[]{bucket_id} : null,
                video_type == 3 ? MediaStore.Video.Media.DATE_ADDED + " DESC" : SORT_ORDERS[sortBy]);
        // Favourites are matched by file path, the same form getDirectoty returns.
        Set<String> favourites = MediaDatabase.getInstance().getFavourites();
        // Walks backwards so that a removal never shifts an entry not yet checked. Type 2 keeps
        // favourites and type 4 keeps unplayed videos; other types keep everything.
        for (int i = mediaWrappers.size() - 1; i >= 0; i--) {
            MediaWrapper media = mediaWrappers.get(i);
            if ((video_type == 2 && !favourites.contains(media.getDirectoty()))
                    || (video_type == 4 && !media.getNewVideos().equals("1"))) {
                mediaWrappers.remove(i);
            }
        }
        return mediaWrappers;
    }

    /**
     * The media store's video at that path, or null.
     */
    public static MediaWrapper getMedia(Context context, String path) {
        // External storage is searched first, so a path present in both returns the external row.
        // Only the first row of a query is used.
        for (boolean internal : new boolean[]{false, true}) {
            List<MediaWrapper> found = query(context, internal, MediaStore.Video.Media.DATA + " = ?", new String[]{path}, null);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private static List<MediaWrapper> query(Context context, boolean internal, String selection, String[] args, String order) {
        List<MediaWrapper> mediaWrappers = new ArrayList<>();
        // A null projection returns all columns, and a null order uses the provider's default.
        Cursor cursor = context.getContentResolver().query(internal ? MediaStore.Video.Media.INTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, args, order);
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return mediaWrappers;
        }
        // The last-played uris are gathered once per query, and each row is checked against them
        // by equality.
        List<Uri> played = new ArrayList<>();
        for (MediaWrapper media : VLCApplication.getMLInstance().lastMediaPlayed()) {
            played.add(media.getUri());
        }
        while (cursor.moveToNext()) {
            Uri uri = Uri.fromFile(new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))));
            // The uri is built from the DATA column's file path. BOOKMARK fills the time field,
            // and the flag is "0" only for a last-played uri.
            mediaWrappers.add(new MediaWrapper(uri,
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)),
                    played.contains(uri) ? "0" : "1"));
        }
        cursor.close();
        return mediaWrappers;
    }

    /**
     * Loads the folder's videos and reports them with the index of the given path.
     */
    public static void retriveFolderWise(Context context, String bucket_id, final String path, final OnFoldeWiseMediaRetrivePosition listener) {
        // Passes sort code 2 and type 1, so the folder's videos are loaded.
        Data.getMedias(context, bucket_id, 2, 1, new OnMediaRetriverListner() {
            @Override
            public void onRetriveMediaListner(List<MediaWrapper> mediaWrappers) {
                // Defaults to 0 when the path is absent; with duplicate paths the last index wins.
                // For example, with paths a, b, c, looking up c gives 2.
                int position = 0;
                for (int i = 0; i < mediaWrappers.size(); i++) {
                    if (mediaWrappers.get(i).getDirectoty().equals(path)) {
                        position = i;
                    }
                }
                listener.onSuccess(mediaWrappers, position);
            }
        });
    }

    /**
     * Passes the name and code straight to MediaDatabase.updatePlayList.
     */
    public static void updatePlayList(Context context, String name, String code) {
        MediaDatabase.getInstance().updatePlayList(name, code);
    }
}
