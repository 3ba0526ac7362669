/*
 * Callback receiving a list of videos along with one position in it.
 */
package ws.nordafen.videoplayer.interfaces;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

public interface OnFoldeWiseMediaRetrivePosition {
    Void onSuccess(List<MediaWrapper> mediaWrapperList, int position);
}
