package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for appcompat's AppCompatActivity, whose AAR cannot load here: the platform Activity
 * does the work and its action bar serves as the support one.
 */
public class AppCompatActivity extends Activity {
    /**
     * Platform bar, unlike appcompat's own support ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
