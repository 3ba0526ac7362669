package ws.nordafen.videoplayer.gui.video.Model;

/**
 * Totals of the folders screen: how many videos and their summed size in bytes.
 */
public class VideoCountable {
    /**
     * Bytes, e.g. two 500 MB videos give 1000 MB.
     */
    private long size;
    private int video;

    public void setSize(long size) {
        this.size = size;
    }

    public void setVideo(int video) {
        this.video = video;
    }
}
