/*
 * Support swipe-to-refresh layout under this package's name, with only the constructor that XML
 * inflation calls.
 */
package ws.nordafen.videoplayer.gui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
