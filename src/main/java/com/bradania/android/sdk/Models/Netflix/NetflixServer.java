package com.bradania.android.sdk.Models.Netflix;

import com.google.gson.annotations.SerializedName;

/**
 * One download target from the fast.com servers response. The URL stays null until set.
 */
public class NetflixServer {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
