package ws.nordafen.videoplayer.media;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;

public class MediaUtils {
    /**
     * Records the chosen video in the play history and hands it to the device's player.
     */
    public static void openList(Context context, List<MediaWrapper> list, int position) {
        MediaWrapper media = list.get(position);
        // History is written before the player starts, so the video counts as played even if no
        // app takes the intent.
        VLCApplication.getMLInstance().addToHistory(media);
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(media.getUri(), "video/*"));
    }
}
