package ws.nordafen.videoplayer.gui.video.Model;

/**
 * A shortcut tile of the other tab: its icon and its label.
 */
public class Selection {
    /**
     * A drawable resource id, not an image.
     */
    private final int icon;
    private final String name;

    public Selection(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
