/*
 * Shows the preference screen built from the preferences XML resource; OtherTabTest switches its
 * black theme entry here.
 */
package ws.nordafen.videoplayer.gui.video;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.me.videoplayer.prp.R;

public class SettingActivityCDG extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
