/*
 * Callback that receives the name of the clicked selection.
 */
package ws.nordafen.videoplayer.gui.video.Interface;

public interface SetOnSelectChangeListner {
    void onSelectionClick(String name);
}
