/*
 * Static helpers that load video lists and format durations and byte sizes for display. getMedias
 * calls Opration.retriveMediasFiles twice, first with false and then with true as the second
 * argument, appends both results in that order to one local list, and hands the combined list to
 * the listener once the second load completes. Observable.just evaluates its argument before
 * subscribing, and no scheduler is set, so both loads and the listener call run on the calling
 * thread before getMedias returns. getTimeFormate turns milliseconds into a clock string and
 * getSIZE turns a byte count string into a unit string.
 */
package ws.nordafen.videoplayer.VideoGallery;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.videolan.medialibrary.media.MediaWrapper;

import ws.nordafen.videoplayer.VideoGallery.Interface.OnMediaRetriverListner;
import ws.nordafen.videoplayer.gui.video.Opration;

public final class Data {



    /**
     * Callers can read the listener's list right after this returns. An exception thrown by the
     * first load is caught by the outer try, and in that case the listener is never called.
     */
    public static void getMedias(Context mContext, String bucket_id, int sortBy, int video_type, OnMediaRetriverListner onMediaRetriverListner) {

        // Shared by both observers, which only append to it; the listener receives this list.
        java.util.List<MediaWrapper> mMediaWrappers = new ArrayList<>();

        try {

            // The last two arguments go to retriveMediasFiles as video_type then sortBy, the
            // reverse of this method's own parameter order.
            Observable.just(Opration.retriveMediasFiles(mContext, false, bucket_id, video_type, sortBy))
                    .subscribe(new Observer<java.util.List<MediaWrapper>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(java.util.List<MediaWrapper> mediaWrappers) {
                            mMediaWrappers.addAll(mediaWrappers);

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                            // Started only from the first load's onComplete, so entries from the
                            // false call always come before those from the true call.
                            Observable.just(Opration.retriveMediasFiles(mContext, true, bucket_id, video_type, sortBy))
                                    .subscribe(new Observer<java.util.List<MediaWrapper>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(java.util.List<MediaWrapper> mediaWrappers) {
                                            mMediaWrappers.addAll(mediaWrappers);

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                            onMediaRetriverListner.onRetriveMediaListner(mMediaWrappers);
                                        }
                                    });


                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Hours are whole hours, and minutes and seconds are the remainders. For example, 3,725,000 ms
     * gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, which is "01:02:05"; 125,000 ms gives
     * "00:02:05". %02d sets only a minimum width, so 100 hours print as three digits.
     */
    public static String getTimeFormate(long millis) {

        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
        if (hms.startsWith("00:")) {

            try {
                // Drops the first "00:" only, so 125,000 ms becomes "02:05" and 5,000 ms becomes
                // "00:05".
                hms = hms.substring(3, hms.length());
            } catch (Exception ignored) {
            }
        }
        return hms;


    }

    /**
     * Non-numeric input leaves the initial "0 KB", and zero or a negative size gives "0".
     * Otherwise digitGroups is floor(log1024 size), the index into units. For example, "1536"
     * gives log10 1536 / log10 1024 ≈ 1.06, which is index 1, and 1536 / 1024 = 1.5, so the result
     * is "1.5 kB"; "500" gives "500 B". From 1024^5 bytes up the index reaches 5, which throws,
     * and the method returns "0 KB". The grouping separator follows the default locale.
     */
    public static String getSIZE(String mediaSize) {

        String response = "0 KB";
        try {

            Long size = Long.parseLong(mediaSize);
            if (size <= 0) {
                response = "0";
            } else {
                final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
                int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

                response = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            }
        } catch (Exception ignored) {
        }
        return response;

    }
}
