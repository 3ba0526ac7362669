/*
 * Gson-mapped root holding the JSON "response" array as Response items.
 */
package ws.nordafen.videoplayer.VideoGallery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Body {
    @SerializedName("response")
    public ArrayList<Response> response = new ArrayList<>();

}
