/*
 * Declares a GET of "apps", relative to the client's base URL, parsed into a Body.
 */
package ws.nordafen.videoplayer.VideoGallery.Interface;

import retrofit2.Call;
import retrofit2.http.GET;
import ws.nordafen.videoplayer.VideoGallery.Body;

public interface APIInterface {
    @GET("apps")
    Call<Body> doCreateUserWithField();
}
