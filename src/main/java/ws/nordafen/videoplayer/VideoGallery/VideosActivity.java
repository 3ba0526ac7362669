/*
 * Hosts either the two-tab main screen or a single secondary screen chosen by the "fragment"
 * extra, swapping fragments into the content view. showSecondaryFragment opens each secondary
 * screen as a new instance of this activity. Its extras become the fragment's arguments.
 */
package ws.nordafen.videoplayer.VideoGallery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.me.videoplayer.prp.R;

import ws.nordafen.videoplayer.gui.BaseActivity;
import ws.nordafen.videoplayer.gui.video.OtherFolderFragment;
import ws.nordafen.videoplayer.util.Permissions;

/**
 * Without a "fragment" extra: the main screen, with the folders and other tabs. With one: that
 * screen alone ("VideosList", "videoGroupList", "PlayList", "NetworkUrl" or "comming_soon").
 */
public class VideosActivity extends BaseActivity {
    /**
     * Order matters: showTab treats index 0 as the folders tab and index 1 as the other tab.
     */
    private static final int[] TABS = {R.id.tabFolders, R.id.tabOther};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity);
        String screen = getIntent().getStringExtra("fragment");
        if (screen != null) {
            findViewById(R.id.lnvTabs).setVisibility(View.GONE);
            // Any value other than "comming_soon" goes to VideosListFragment, which tells the
            // remaining screens apart itself.
            Fragment fragment = screen.equals("comming_soon") ? new CommingSoonFragment() : new VideosListFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            // Secondary screens skip the tab setup and the storage-permission request.
            return;
        }
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local so that each listener keeps its own index.
            final int tab = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(0);
        if (!Permissions.canReadStorage(this)) {
            // Uses request code 1 and asks only when storage can't be read, after the first tab is
            // already shown.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    private void showTab(int tab) {
        for (int i = 0; i < TABS.length; i++) {
            TextView tabView = findViewById(TABS[i]);
            tabView.setBackgroundColor(getResources().getColor(i == tab ? R.color.colorPrimary : R.color.white));
            tabView.setTextColor(getResources().getColor(i == tab ? R.color.white : R.color.title_color_other));
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.content, tab == 0 ? new VideoFolderFragment() : new OtherFolderFragment()).commit();
        // Rebuilds the menu so it matches the fragment just swapped in.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.media_library, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void showSecondaryFragment(String tag, String param) {
        Intent intent = new Intent(this, VideosActivity.class);
        intent.putExtra("fragment", tag);
        intent.putExtra("param", param);
        startActivity(intent);
    }
}
