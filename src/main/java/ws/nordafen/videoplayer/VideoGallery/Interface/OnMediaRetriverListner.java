/*
 * Callback that receives a retrieved list of videos as MediaWrapper objects.
 */
package ws.nordafen.videoplayer.VideoGallery.Interface;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

public interface OnMediaRetriverListner {
    void onRetriveMediaListner(List<MediaWrapper> mMediaWrappersList);
}
