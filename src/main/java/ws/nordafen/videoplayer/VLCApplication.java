/*
 * Keeps process-wide state in static fields filled in onCreate: the application instance, the
 * default shared preferences and a media library object. The static helpers read these fields, so
 * any call made before onCreate finds null. The other helpers give theme colours, load rewarded
 * ads, look a file up in the media store and load Glide thumbnails.
 */
package ws.nordafen.videoplayer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RewardedVideoAd;
import com.me.videoplayer.prp.R;

import java.io.File;

import org.videolan.medialibrary.Medialibrary;

import ws.nordafen.videoplayer.gui.video.Model.MyMedia;
import ws.nordafen.videoplayer.gui.video.Opration;

public class VLCApplication extends Application {
    public static SharedPreferences sSettings;
    public static RewardedVideoAd mRewardedVideoAd;
    private static VLCApplication sInstance;
    private static Medialibrary sMedialibrary;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sSettings = PreferenceManager.getDefaultSharedPreferences(this);
        sMedialibrary = new Medialibrary();
        mRewardedVideoAd = null;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static Medialibrary getMLInstance() {
        return sMedialibrary;
    }

    public static void showRewardAds() {
        // Gets the shared rewarded-video instance on every call and starts loading an ad for the
        // unit id string resource. Nothing here displays the ad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(sInstance);
        mRewardedVideoAd.loadAd(sInstance.getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build());
    }

    public static int getThemeColor() {
        // The "enable_black_theme" setting, false when unset, picks the black toolbar colour over
        // the primary colour.
        return sInstance.getResources().getColor(sSettings.getBoolean("enable_black_theme", false)
                ? R.color.toolbar_black : R.color.colorPrimary);
    }

    public static int getSecoundryTheme() {
        return sInstance.getResources().getColor(R.color.colorAccent);
    }

    /**
     * Looks the file up in the media store; a file it doesn't hold throws.
     */
    public static MyMedia getVideoIdFromFilePath(String path, Context context) {
        // Only the bucket id comes from the media-store row; the path is stored as given.
        return new MyMedia(Opration.getMedia(context, path).getBucketID(), path);
    }

    public static void getVideoGlideThumbnail(String path, ImageView imageView) {
        // Glide loads with the application instance, so the request is not bound to an activity's
        // lifecycle. The video icon shows until the thumbnail is ready.
        Glide.with(sInstance).load(Uri.fromFile(new File(path))).placeholder(R.drawable.ic_video).into(imageView);
    }
}
