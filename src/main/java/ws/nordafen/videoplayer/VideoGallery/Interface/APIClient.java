/*
 * Each call builds a new Retrofit with a Gson converter. The string resource is used only while
 * the preference is unset, and Retrofit rejects a base URL whose path doesn't end in "/".
 */
package ws.nordafen.videoplayer.VideoGallery.Interface;

import com.me.videoplayer.prp.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ws.nordafen.videoplayer.VLCApplication;

/**
 * Builds the cross-marketing client on the base URL of the "cross_marketing_url" setting.
 */
public class APIClient {
    public static Retrofit getClient() {
        String baseUrl = VLCApplication.sSettings.getString("cross_marketing_url",
                VLCApplication.getAppContext().getString(R.string.cross_marketing_url));
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
