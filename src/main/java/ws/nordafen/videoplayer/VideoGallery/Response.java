/*
 * Gson-mapped element of Body's response array; only the nested "list" of List items has a getter.
 */
package ws.nordafen.videoplayer.VideoGallery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Response {
    @SerializedName("list")
    private ArrayList<List> list;

    private String response_msg;

    private String status;

    public final ArrayList<List> getList() {
        return list;
    }

    @Override
    public final String toString() {
        return "ClassPojo [list = " + list + ", response_msg = " + response_msg + ", status = " + status + "]";
    }
}
