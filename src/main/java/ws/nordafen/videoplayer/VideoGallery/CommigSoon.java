package ws.nordafen.videoplayer.VideoGallery;

/**
 * A coming-soon feature: its name and whether it is marked.
 */
public class CommigSoon {
    /**
     * Both fields are fixed at construction; the adapter reads them on each bind.
     */
    private final String name;
    private final boolean isMarked;

    public CommigSoon(String name, boolean isMarked) {
        this.name = name;
        this.isMarked = isMarked;
    }

    public String getName() {
        return name;
    }

    public boolean isMarked() {
        return isMarked;
    }
}
