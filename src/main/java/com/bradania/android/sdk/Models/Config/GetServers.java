/*
 * Gson model of a server-list URL that is given out only to apps named in appIds; getUrl returns
 * null for any other package.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetServers {

    @SerializedName("url")
    private String url = null;

    @SerializedName("appIds")
    private List<String> appIds = null;

    // --------------------------------------------------------------------------------------------

    public GetServers() {
    }

    public List<String> getAppIds() {
        return appIds;
    }

    /**
     * Returns url only when the package check passes; a listed app still gets null if url was
     * missing from the JSON.
     */
    public String getUrl(Context context) {
        if (allowForAppId(context)) {
            return url;
        }
        return null;
    }

    // Private --------------------------------------------------------------------------------------

    private boolean allowForAppId(Context context) {
        // A null or empty appIds list blocks every app; null entries are skipped, and matching is
        // exact and case-sensitive.
        if (getAppIds() == null || getAppIds().isEmpty()) return false;

        String currentPackageName = context.getApplicationContext().getPackageName();

        for (String packageName : getAppIds()) {
            if (packageName != null && packageName.contentEquals(currentPackageName)) {
                return true;
            }
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public String toString() {
        return "GetServers{" +
                "url='" + url + '\'' +
                ", appIds=" + appIds +
                '}';
    }

}
