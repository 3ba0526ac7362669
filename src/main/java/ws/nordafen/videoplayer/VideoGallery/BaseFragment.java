/*
 * Gives subclasses the host activity and the shared settings from onCreate on, both null before
 * then. It also turns on the options-menu callbacks.
 */
package ws.nordafen.videoplayer.VideoGallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ws.nordafen.videoplayer.VLCApplication;

public class BaseFragment extends Fragment {
    public Context mContext;
    public SharedPreferences mSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mSettings = VLCApplication.sSettings;
        setHasOptionsMenu(true);
    }
}
