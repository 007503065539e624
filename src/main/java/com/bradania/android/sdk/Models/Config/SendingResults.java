/*
 * Gson-mapped settings for sending results: a wifiOnly flag, an upload URL and the app ids they
 * apply to. getUrl hands out the URL only when the running app's package name appears in appIds.
 * Otherwise, including when appIds is null or empty, it returns null.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SendingResults {
    @SerializedName("wifiOnly")
    public Boolean wifiOnly = null;
    @SerializedName("url")
    private String url = null;
    @SerializedName("appIds")
    private List<String> appIds = null;

    /**
     * The comparison is exact and case-sensitive against the application context's package name,
     * and null entries are skipped.
     */
    private boolean allowForAppId(Context context){
        if (getAppIds() != null && !getAppIds().isEmpty()) {
            String packageName = context.getApplicationContext().getPackageName();
            for (String appId : getAppIds()) {
                if (appId != null && appId.contentEquals(packageName))
                    return true;
            }
        }
        return false;
    }

    public List<String> getAppIds() {
        return appIds;
    }

    public String getUrl(Context context) {
        if (allowForAppId(context))
            return url;
        return null;
    }

    @Override
    public String toString() {
        // wifiOnly is left out of this text.
        return "SendingResults{" +
                "url='" + url + '\'' +
                ", appIds=" + appIds +
                '}';
    }
}
