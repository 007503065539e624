/*
 * Gson-mapped pairing of an app id with a ping interval in seconds, with plain accessors. appId
 * stays null when the JSON omits it, and intervalSeconds stays at 30.
 */
package com.bradania.android.sdk.Models.Config;

import com.google.gson.annotations.SerializedName;

public class PingTestPerApp {
    @SerializedName("appId")
    private String appId;

    @SerializedName("intervalSeconds")
    private Long intervalSeconds = 30L;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Long getIntervalSeconds() {
        return intervalSeconds;
    }

    public void setIntervalSeconds(Long intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public String toString() {
        return "PingTestPerApp{" +
                "appId='" + appId + '\'' +
                ", intervalSeconds=" + intervalSeconds +
                '}';
    }
}
