/*
 * Callback that receives the folder summary of a tapped folder row.
 */
package ws.nordafen.videoplayer.VideoGallery.Interface;

import org.videolan.medialibrary.media.MediaWrapper;

public interface OnVideoFolderClickListner {
    void onVideoClickListner(MediaWrapper mediaWrapper);
}
