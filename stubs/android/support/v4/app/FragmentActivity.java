package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library FragmentActivity, whose AAR cannot load here: Glide's
 * Glide.with overloads name it, so it must be there to compile against.
 */
public class FragmentActivity extends Activity {
}
