package ws.nordafen.videoplayer.gui.video.Model;

/**
 * A video file as the media store knows it: its folder's bucket id and its path.
 */
public class MyMedia {
    /**
     * Both are fixed at construction; the bucket id is the media store's id for the file's folder.
     */
    private final String bucket_id;
    private final String path;

    public MyMedia(String bucket_id, String path) {
        this.bucket_id = bucket_id;
        this.path = path;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public String getPath() {
        return path;
    }
}
