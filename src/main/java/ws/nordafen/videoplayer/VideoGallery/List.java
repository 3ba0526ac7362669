/*
 * Gson-mapped item of a Response's "list" array. Only icon, app_name and package_name have
 * getters; every other field can be read only through toString. Gson matches fields without an
 * annotation by their field names, so these snake_case names must equal the JSON keys.
 */
package ws.nordafen.videoplayer.VideoGallery;

import com.google.gson.annotations.SerializedName;

public final class List {
    private String date;

    private String sort_banner;

    @SerializedName("icon")
    private String icon;

    private String description;

    private String banner;

    private String sort_trending;

    private String folder_name;

    private String sort;

    @SerializedName("app_name")
    private String app_name;

    private String sort_top3;

    @SerializedName("package_name")
    private String package_name;

    private String sort_popular;

    private String id;

    private String sort_random;

    private String view_counter;

    private String status;

    public final String getIcon() {
        return icon;
    }

    public final String getApp_name() {
        return app_name;
    }

    public final String getPackage_name() {
        return package_name;
    }

    @Override
    public final String toString() {
        return "ClassPojo [date = " + date + ", sort_banner = " + sort_banner + ", icon = " + icon + ", description = " + description + ", banner = " + banner + ", sort_trending = " + sort_trending + ", folder_name = " + folder_name + ", sort = " + sort + ", app_name = " + app_name + ", sort_top3 = " + sort_top3 + ", package_name = " + package_name + ", sort_popular = " + sort_popular + ", id = " + id + ", sort_random = " + sort_random + ", view_counter = " + view_counter + ", status = " + status + "]";
    }
}
