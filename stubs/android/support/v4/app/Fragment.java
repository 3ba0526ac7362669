package android.support.v4.app;

/**
 * Stand-in for the support library Fragment, whose AAR cannot load here: the platform Fragment
 * does the work, hosted with getFragmentManager().
 */
public class Fragment extends android.app.Fragment {
}
