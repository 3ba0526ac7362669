/*
 * Callbacks from video lists: a row's selection, a long press, and a tap with its index.
 */
package ws.nordafen.videoplayer.VideoGallery.Interface;

import org.videolan.medialibrary.media.MediaWrapper;

public interface OnVideoListCLickListner {
    void onSelectionCLickListner(MediaWrapper mediaWrapper, int postion);

    void onLongPressClickListner();

    void onMediaClickListner(MediaWrapper mediaWrapper, int position);
}
