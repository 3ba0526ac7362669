/*
 * Groups the loaded videos by parent directory and shows one row per folder in a RecyclerView,
 * with totals for videos and bytes. refreshData reloads mMediaWrappers through Data.getMedias.
 * updateResult then runs getFilter, which collapses that list in place into one entry per folder
 * carrying a summed size, a count and a new flag, and removes folders whose MediaDatabase value is
 * "1". updateVideoData sorts the list by the "sortBYFilterFolder" preference, builds or refreshes
 * the adapter, toggles the empty view and writes the totals. mMediaWrappers is the single list
 * used for loading, grouping, sorting and display, so every refresh reloads it before grouping.
 * Tapping a folder opens VideosActivity for that folder's bucket id.
 */
package ws.nordafen.videoplayer.VideoGallery;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.me.videoplayer.prp.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VLCApplication;
import ws.nordafen.videoplayer.VideoGallery.Adapter.VideoFolderAdapter;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnMediaRetriverListner;
import ws.nordafen.videoplayer.VideoGallery.Interface.OnVideoFolderClickListner;
import ws.nordafen.videoplayer.View.TextView;
import ws.nordafen.videoplayer.gui.video.Model.VideoCountable;
import ws.nordafen.videoplayer.gui.video.Opration;
import ws.nordafen.videoplayer.gui.view.SwipeRefreshLayout;
import ws.nordafen.videoplayer.media.MediaDatabase;
import ws.nordafen.videoplayer.util.Permissions;

public final class VideoFolderFragment extends BaseFragment implements Runnable, OnVideoFolderClickListner {


    /**
     * Cleared on the first onResume, so only later resumes ask the adapter to rebind.
     */
    public boolean isFirstTimeIntialize = true;
    /**
     * Holds raw videos right after getVideos and per-folder entries after getFilter;
     * updateVideoData hands this same list to a new adapter.
     */
    public java.util.List<MediaWrapper> mMediaWrappers = new ArrayList<>();
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout lnvMainRoot;

    private LinearLayout lnvData;
    private LinearLayout lnvVideoInfo;
    private TextView txtVideoSize;
    private TextView txtFileSize;
    private LinearLayout lnvLine;
    private RecyclerView recyclerFolder;

    private LinearLayout lnvDataNotFound;
    private ImageView imgValidation;
    private TextView txtValidationTitle;
    private TextView txtValidationMessge;
    /**
     * Created only when updateVideoData runs with isResume false; later calls with true swap its
     * list instead.
     */
    public VideoFolderAdapter videoFolderAdapter;

    /**
     * The framework uses this public no-argument constructor to recreate the fragment.
     */
    public VideoFolderFragment() {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads media before the view exists; onCreateView loads it again, so that a view made anew
        // groups a fresh list and not the one already grouped.
        getVideos();

    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_folder_fragment, container, false);


        swipeLayout = view.findViewById(R.id.swipeLayout);
        lnvMainRoot = view.findViewById(R.id.lnvMainRoot);

        lnvData = view.findViewById(R.id.lnvData);
        lnvVideoInfo = view.findViewById(R.id.lnvVideoInfo);
        txtVideoSize = view.findViewById(R.id.txtVideoSize);
        txtFileSize = view.findViewById(R.id.txtFileSize);
        lnvLine = view.findViewById(R.id.lnvLine);
        recyclerFolder = view.findViewById(R.id.recyclerFolder);

        lnvDataNotFound = view.findViewById(R.id.lnvDataNotFound);
        imgValidation = view.findViewById(R.id.imgValidation);
        txtValidationTitle = view.findViewById(R.id.txtValidationTitle);
        txtValidationMessge = view.findViewById(R.id.txtValidationMessge);

        recyclerFolder.setLayoutManager(new LinearLayoutManager(mContext));

        // Called only after every view below is bound, since initUI colors most of them.
        initUI();

        if (getActivity() != null) {
            txtValidationTitle.setText(getActivity().getResources().getString(R.string.validation_all_video_not_found));
            txtValidationMessge.setText(getActivity().getResources().getString(R.string.validation_all_video_not_found_message));
            imgValidation.setImageDrawable(getResources().getDrawable(R.drawable.ic_validation));
        }


        // The first display passes false, so a new adapter is attached to recyclerFolder.
        refreshData(false);

        recyclerFolder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads and regroups; passing true keeps the existing adapter
                // and only replaces its list. updateVideoData hides the spinner again.
                swipeLayout.setRefreshing(true);
                refreshData(true);
            }
        });

        return view;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Sort codes kept under "sortBYFilterFolder" are 0/1 for date modified
        // ascending/descending, 2/3 for title and 4/5 for length. Each item toggles its own pair,
        // and any other stored value switches to the pair's first code; for example, stored 2 plus
        // date gives 0. An unset key reads as the branch's own default, so a first tap writes 1, 5
        // or 3.
        switch (item.getItemId()) {
            case R.id.ml_menu_sortby_date:
                if (mSettings.getInt("sortBYFilterFolder", 0) == 0) {
                    mSettings.edit().putInt("sortBYFilterFolder", 1).commit();
                } else {
                    mSettings.edit().putInt("sortBYFilterFolder", 0).commit();
                }

                // Date sorting rebuilds the adapter (false), while length and name update the
                // existing one (true).
                refreshData(false);
                break;
            case R.id.ml_menu_sortby_length:
                if (mSettings.getInt("sortBYFilterFolder", 4) == 4) {
                    mSettings.edit().putInt("sortBYFilterFolder", 5).commit();
                } else {
                    mSettings.edit().putInt("sortBYFilterFolder", 4).commit();
                }

                refreshData(true);
                break;

            case R.id.ml_menu_sortby_name:
                if (mSettings.getInt("sortBYFilterFolder", 2) == 2) {
                    mSettings.edit().putInt("sortBYFilterFolder", 3).commit();
                } else {
                    mSettings.edit().putInt("sortBYFilterFolder", 2).commit();
                }

                refreshData(true);
                break;

        }
        return super.onOptionsItemSelected(item);
    }



    private void getVideos() {
        // Cleared first so a reload replaces entries rather than appending them; without an
        // activity the list stays empty.
        mMediaWrappers.clear();

        if (getActivity() != null) {
            // The listener runs before getMedias returns, so mMediaWrappers is already filled when
            // refreshData moves on to updateResult.
            Data.getMedias(getActivity(), "", 2, 1, new OnMediaRetriverListner() {
                @Override
                public void onRetriveMediaListner(java.util.List<MediaWrapper> mediaWrapperList) {

                    mMediaWrappers.addAll(mediaWrapperList);
                }
            });
        }
    }

    private void updateResult(boolean isResume) {
        // getFilter runs right here, while just's argument is built, before anything subscribes.
        // onComplete then passes mMediaWrappers, the same list getFilter returned.
        Observable.just(getFilter())
                .subscribe(new Observer<java.util.List<MediaWrapper>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(java.util.List<MediaWrapper> mediaWrapperList) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        updateVideoData(mMediaWrappers, isResume);
                    }
                });
    }

    /**
     * Each surviving index i holds the first video of its folder. That entry is retitled with the
     * parent directory name, and every later video in the same directory is removed and folded
     * into it. For example, [A/x 10, B/y 5, A/z 20] becomes [A size 30 count 2, B size 5 count 1].
     * Later videos of size 0 are not merged, so they stay and start their own entry with the same
     * title when i reaches them.
     */
    private java.util.List<MediaWrapper> getFilter() {

        for (int i = 0; i < mMediaWrappers.size(); i++) {
            MediaWrapper folderEntry = mMediaWrappers.get(i);

            String folderLocation = new File(folderEntry.getDirectoty()).getParentFile().toString();
            int counts = 1;
            long videoSize = folderEntry.getSize();
            boolean isNew = false;
            if (folderEntry.getNewVideos().equalsIgnoreCase("1")) {
                isNew = true;
            }
            folderEntry.setTitle(new File(folderEntry.getDirectoty()).getParentFile().getName());
            for (int j = i + 1; j < mMediaWrappers.size(); j++) {

                MediaWrapper otherVideo = mMediaWrappers.get(j);


                // Paths are compared without regard to case, so folders whose paths differ only in
                // letter case are merged.
                if (otherVideo.getSize() != 0 && new File(otherVideo.getDirectoty()).getParentFile().toString()
                        .toLowerCase().equalsIgnoreCase(folderLocation.toLowerCase())) {
                    mMediaWrappers.remove(j);
                    // Stepping j back after the removal keeps the scan from skipping the element
                    // that shifted into slot j.
                    j--;

                    videoSize += otherVideo.getSize();
                    counts++;
                    if (otherVideo.getNewVideos().equalsIgnoreCase("1")) {
                        isNew = true;
                    }

                }
                // The entry's flag becomes "1" when it or any merged video was "1". An entry with
                // no later videos never enters this loop and keeps its loaded value, which gives
                // the same result.
                if (isNew) {
                    folderEntry.setNewVideos("1");
                } else {
                    folderEntry.setNewVideos("0");
                }


            }
            // From here the entry stands for the whole folder: size is the folder total and
            // mVideoCount the number of videos merged into it.
            folderEntry.setmVideoCount(counts);
            folderEntry.setSize(videoSize);

            try {
                mMediaWrappers.set(i, folderEntry);
            } catch (Exception ignored) {
            }
            // A folder not yet known is stored with "0" and kept. A known folder whose stored
            // value is "1" is removed, and i-- makes the next entry, now at index i, get
            // processed.
            if (MediaDatabase.getInstance().isFolderExit(folderEntry)) {

                if (MediaDatabase.getInstance().getBucketID(folderEntry.getBucketID()).equalsIgnoreCase("1")) {
                    mMediaWrappers.remove(i);
                    i--;
                }
            } else {
                MediaDatabase.getInstance().insertBucketFolder("0", folderEntry);


            }
        }
        return mMediaWrappers;
    }


    /**
     * The sort acts on the mMediaWrappers field; updateResult passes that same list, so
     * mediaWrappers is sorted too. An unset preference means 2, title ascending, and a code
     * outside 0–5 leaves the order unchanged.
     */
    public final void updateVideoData(java.util.List<MediaWrapper> mediaWrappers, boolean isResume) {
        // List Sorting

        int sort = mSettings.getInt("sortBYFilterFolder", 2);

        if (sort == 0) {
            Collections.sort(mMediaWrappers, new Comparator<MediaWrapper>() {
                @Override
                public int compare(MediaWrapper o1, MediaWrapper o2) {
                    return Long.compare(o1.getDateModified(), o2.getDateModified());
                }
            });
        } else if (sort == 1) {
            Collections.sort(mMediaWrappers, new Comparator<MediaWrapper>() {
                @Override
                public int compare(MediaWrapper o1, MediaWrapper o2) {
                    return Long.compare(o2.getDateModified(), o1.getDateModified());
                }
            });

        } else if (sort == 2) {
            Collections.sort(mMediaWrappers, new Comparator<MediaWrapper>() {
                @Override
                public int compare(MediaWrapper o1, MediaWrapper o2) {
                    return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());

                }
            });

        } else if (sort == 3) {
            Collections.sort(mMediaWrappers, new Comparator<MediaWrapper>() {
                @Override
                public int compare(MediaWrapper o1, MediaWrapper o2) {
                    return o2.getTitle().toLowerCase().compareTo(o1.getTitle().toLowerCase());

                }
            });
        } else if (sort == 4) {
            Collections.sort(mMediaWrappers, new Comparator<MediaWrapper>() {
                @Override
                public int compare(MediaWrapper o1, MediaWrapper o2) {
                    return Long.compare(o1.getLength(), o2.getLength());
                }
            });

        } else if (sort == 5) {
            Collections.sort(mMediaWrappers, new Comparator<MediaWrapper>() {
                @Override
                public int compare(MediaWrapper o1, MediaWrapper o2) {
                    return Long.compare(o2.getLength(), o1.getLength());
                }
            });
        }


        // False attaches a new adapter. True swaps the existing adapter's list and rebinds on the
        // next UI pass, and changes nothing if no adapter exists yet.
        if (!isResume) {

            videoFolderAdapter = new VideoFolderAdapter(mContext, mMediaWrappers, this);

            recyclerFolder.setAdapter(videoFolderAdapter);

        } else {

            if (videoFolderAdapter != null) {
                videoFolderAdapter.mMediaWrappers = mediaWrappers;

                recyclerFolder.post(new Runnable() {
                    @Override
                    public final void run() {

                        // Drops cached spare item views before the full rebind.
                        recyclerFolder.getRecycledViewPool().clear();
                        videoFolderAdapter.notifyDataSetChanged();
                    }
                });
            }
        }


        try {
            // The empty state appears only when there are no folders and storage is readable, so
            // without read permission the data pane stays visible. Exceptions here are swallowed
            // and leave visibility as it was.
            if (mediaWrappers.size() == 0 && Permissions.canReadStorage(getActivity())) {
                lnvData.setVisibility(View.GONE);
                lnvDataNotFound.setVisibility(View.VISIBLE);
            } else {
                lnvData.setVisibility(View.VISIBLE);
                lnvDataNotFound.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        int itemCount = 0;
        long mediasize = 0;

        // Totals sum the per-folder counts and sizes set by getFilter. For example, folders of (2
        // videos, 30 bytes) and (1 video, 5 bytes) show "3 videos" and getSIZE("35"), which is "35
        // B".
        for (MediaWrapper folderEntry : mediaWrappers) {
            itemCount = itemCount + folderEntry.getmVideoCount();
            mediasize = mediasize + folderEntry.getSize();
        }


        VideoCountable videoCountable = new VideoCountable();
        videoCountable.setSize(mediasize);
        videoCountable.setVideo(itemCount);
        txtFileSize.setText(Data.getSIZE(String.valueOf(mediasize)));

        txtVideoSize.setText(itemCount + " " + getActivity().getResources().getString(R.string.videos));

        // Also ends a pull-to-refresh, since every refresh path reaches this line.
        swipeLayout.setRefreshing(false);
    }

    /**
     * getVideos must run first: getFilter groups in place and expects raw, ungrouped videos in
     * mMediaWrappers.
     */
    public final void refreshData(boolean isResume) {
        getVideos();
        updateResult(isResume);
    }

    @Override
    public final void onVideoClickListner(MediaWrapper mediaWrapper) {

        // "param" carries the folder title set by getFilter, which is the parent directory name,
        // and "bucket_id" identifies the folder for VideosActivity.
        Intent i = new Intent(mContext, VideosActivity.class);
        i.putExtra("fragment", "VideosList");
        i.putExtra("param", mediaWrapper.getTitle());
        i.putExtra("type", 1);
        i.putExtra("bucket_id", mediaWrapper.getBucketID());
        startActivity(i);
    }

    private void initUI() {
        // Reads the activity's default preferences, so an activity and bound views must exist;
        // onResume checks both before calling this.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("enable_black_theme", false)) {
            lnvMainRoot.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_black));
            lnvLine.setBackgroundColor(getActivity().getResources().getColor(R.color.line_black));
            txtVideoSize.setTextColor(getActivity().getResources().getColor(R.color.title_color_black));
            txtValidationTitle.setTextColor(getActivity().getResources().getColor(R.color.title_color_black));
            txtValidationMessge.setTextColor(getActivity().getResources().getColor(R.color.subtitle_title_color_other));
            txtFileSize.setTextColor(getActivity().getResources().getColor(R.color.title_color_black));
            recyclerFolder.setBackgroundColor(getActivity().getResources().getColor(R.color.dialogue_black));

            // The tint goes on the drawable itself: the icon color for the black theme, and the
            // secondary theme color otherwise.
            imgValidation.getDrawable().setColorFilter(getActivity().getResources().getColor(R.color.black_theme_icon),
                    PorterDuff.Mode.SRC_IN);


        } else {

            lnvMainRoot.setBackgroundColor(getActivity().getResources().getColor(R.color.background_inner_other));
            lnvLine.setBackgroundColor(getActivity().getResources().getColor(R.color.line_white));
            txtVideoSize.setTextColor(getActivity().getResources().getColor(R.color.title_color_other));
            txtFileSize.setTextColor(getActivity().getResources().getColor(R.color.title_color_other));
            recyclerFolder.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

            txtValidationTitle.setTextColor(getActivity().getResources().getColor(R.color.title_color_other));
            txtValidationMessge.setTextColor(getActivity().getResources().getColor(R.color.subtitle_title_color_other));

            imgValidation.getDrawable().setColorFilter(VLCApplication.getSecoundryTheme(), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void run() {

    }

    @Override
    public final void onResume() {

        super.onResume();

        // An empty list on resume, for example after nothing loaded at creation, triggers a reload
        // that keeps the existing adapter.
        if (mMediaWrappers.size() == 0) {
            refreshData(true);
        }
        // The first resume follows onCreateView, which has just bound a fresh adapter, so only
        // later resumes notify it.
        if (isFirstTimeIntialize) {
            isFirstTimeIntialize = false;
        } else {
            if (videoFolderAdapter != null) {
                videoFolderAdapter.notifyDataSetChanged();
            }
        }
        // initUI needs the activity for colors and preferences and needs the bound views, so it is
        // skipped without them.
        if (getActivity() != null && getView() != null) {
            initUI();
        }

    }
}
