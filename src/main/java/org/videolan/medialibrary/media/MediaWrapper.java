/*
 * Holds one video's location, title and media-store figures. Only the title, size, new-video flag
 * and video count can change after construction; the rest is fixed.
 */
package org.videolan.medialibrary.media;

import android.net.Uri;

/**
 * One video: where it is, what it is called and its media store figures. After grouping by
 * folder it also carries the folder's video count and summed size.
 */
public class MediaWrapper {
    private final Uri mUri;
    private String mTitle;
    private long mSize;
    private final long mLength;
    private final long mTime;
    private final long mDateModified;
    private final String mBucketID;
    /**
     * Opration.query sets this to "1" when the video's uri is not among the last played and "0"
     * otherwise. Folder rows and type-4 filtering test it against "1".
     */
    private String mNewVideos;
    /**
     * Starts at 1 because each wrapper stands for a single video until folder grouping overwrites
     * it.
     */
    private int mVideoCount = 1;

    public MediaWrapper(Uri uri, String title, long size, long length, long time, long dateModified, String bucketID, String newVideos) {
        mUri = uri;
        mTitle = title;
        mSize = size;
        mLength = length;
        mTime = time;
        mDateModified = dateModified;
        mBucketID = bucketID;
        mNewVideos = newVideos;
    }

    /**
     * Returns the whole uri path. For the file uris Opration builds, that is the video file's own
     * path, not its parent folder.
     */
    public String getDirectoty() {
        return mUri.getPath();
    }

    public Uri getUri() {
        return mUri;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public long getLength() {
        return mLength;
    }

    public long getTime() {
        return mTime;
    }

    public long getDateModified() {
        return mDateModified;
    }

    public String getBucketID() {
        return mBucketID;
    }

    public String getNewVideos() {
        return mNewVideos;
    }

    public void setNewVideos(String newVideos) {
        mNewVideos = newVideos;
    }

    public int getmVideoCount() {
        return mVideoCount;
    }

    public void setmVideoCount(int videoCount) {
        mVideoCount = videoCount;
    }
}
