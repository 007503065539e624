package com.bradania.android.sdk.Models.Config;

import unnamed.JsonKey;

/**
 * Ping interval for one app id. It is 30 seconds when the key is absent, and null only if set
 * explicitly.
 */
public class PingTestPerApp {
    @JsonKey("appId")
    private String appId;

    @JsonKey("intervalSeconds")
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
