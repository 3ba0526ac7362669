/*
 * Playlist-list callbacks: a playlist tapped by title and code, its videos chosen to play, and a
 * reload request.
 */
package ws.nordafen.videoplayer.gui.video.Interface;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

public interface SetOnPlayListSelectionListner {
    void onPlayListSelectionClick(String title, String code);

    void onPlayListVideoSelectionClick(List<MediaWrapper> mediaWrappers);

    void doReload(String param);
}
