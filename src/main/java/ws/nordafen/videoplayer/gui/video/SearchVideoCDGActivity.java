/*
 * Runs a new search over the media list after every edit of the search field and shows the matches
 * in a RecyclerView backed by mResults. Each search clears mResults, refills it from the
 * Data.getMedias callback and then tells the adapter to redraw. A tap uses the adapter position as
 * an index into mResults and passes that list to MediaUtils.openList, so the list and the
 * positions shown must stay in step. Selection and long-press callbacks are accepted but do
 * nothing here.
 */
package ws.nordafen.videoplayer.gui.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.me.videoplayer.prp.R;

import java.util.ArrayList;
import java.util.List;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Adapter.VideoAdapter;
import ws.nordafen.videoplayer.VideoGallery.Data;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnMediaRetriverListner;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoListCLickListner;
import ws.nordafen.videoplayer.gui.BaseActivity;
import ws.nordafen.videoplayer.media.MediaUtils;

/**
 * Lists the videos whose title holds the typed text; a tap plays one.
 */
public class SearchVideoCDGActivity extends BaseActivity implements OnVideoListCLickListner {
    /**
     * Refilled in place by search and indexed by the tapped position; it is the list the tapped
     * video is played from.
     */
    private final List<MediaWrapper> mResults = new ArrayList<>();
    private VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        RecyclerView recyclerSearch = findViewById(R.id.recyclerSearch);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        // The background follows the enable_black_theme setting and defaults to the non-black
        // colour when the setting is absent.
        recyclerSearch.setBackgroundColor(getResources().getColor(VLCApplication.sSettings.getBoolean("enable_black_theme", false)
                ? R.color.background_inner_black : R.color.background_inner_other));
        videoAdapter = new VideoAdapter(this, mResults, this);
        recyclerSearch.setAdapter(videoAdapter);
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercasing here and on each title makes the match ignore case: typing "SUN"
                // searches "sun", which matches "sunset".
                search(s.toString().toLowerCase());
            }
        });
    }

    private void search(final String text) {
        // Empty text matches every title, because contains("") is true for any string.
        mResults.clear();
        // Type 5 is the one the tests expect to return every video, so the filter runs over all
        // titles.
        Data.getMedias(this, "", 2, 5, new OnMediaRetriverListner() {
            @Override
            public void onRetriveMediaListner(List<MediaWrapper> mediaWrappers) {
                for (MediaWrapper media : mediaWrappers) {
                    if (media.getTitle().toLowerCase().contains(text)) {
                        mResults.add(media);
                    }
                }
            }
        });
        // Runs after getMedias returns, so the redraw shows whatever the callback has added by
        // then.
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMediaClickListner(MediaWrapper mediaWrapper, int position) {
        // MediaUtils.openList adds the video to the play history and then starts a view intent for
        // it.
        MediaUtils.openList(this, mResults, position);
    }

    @Override
    public void onSelectionCLickListner(MediaWrapper mediaWrapper, int postion) {
    }

    @Override
    public void onLongPressClickListner() {
    }
}
