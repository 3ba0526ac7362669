/*
 * Holds a stored playlist's code, title and videos, set once and exposed by getters. The video
 * list is kept and returned as the same object.
 */
package ws.nordafen.videoplayer.gui.video.Model;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

/**
 * A stored playlist: its code, its name and its videos in order.
 */
public class PlayList {
    /**
     * The code is what VideosListFragment matches against its param.
     */
    private final String code;
    private final String title;
    private final List<MediaWrapper> mediaWrappers;

    public PlayList(String code, String title, List<MediaWrapper> mediaWrappers) {
        this.code = code;
        this.title = title;
        this.mediaWrappers = mediaWrappers;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public List<MediaWrapper> getMediaWrappers() {
        return mediaWrappers;
    }
}
