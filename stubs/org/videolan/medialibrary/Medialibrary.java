package org.videolan.medialibrary;

import java.util.ArrayList;
import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

/**
 * Stand-in for the native media library, which is not rebuilt here: it keeps the play history in
 * memory, newest first.
 */
public class Medialibrary {
    private final List<MediaWrapper> history = new ArrayList<>();

    public void addToHistory(MediaWrapper media) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getUri().equals(media.getUri())) {
                history.remove(i);
            }
        }
        history.add(0, media);
    }

    public MediaWrapper[] lastMediaPlayed() {
        return history.toArray(new MediaWrapper[0]);
    }
}
