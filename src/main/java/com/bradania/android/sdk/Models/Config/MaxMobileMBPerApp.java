/*
 * Gson model that pairs an application id with a mobile data limit; Config holds these in its
 * maxMobileMBPerApp list.
 */
package com.bradania.android.sdk.Models.Config;

import com.google.gson.annotations.SerializedName;

public class MaxMobileMBPerApp {

    @SerializedName("appId")
    private String appId;
    /**
     * Boxed Long, so it is null when the JSON omits "limit" and must be checked before unboxing.
     */
    @SerializedName("limit")
    private Long limit;

    public String getAppId() {
        return appId;
    }

    public Long getLimit() {
        return limit;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "MaxMobileMBPerApp{" +
                "appId='" + appId + '\'' +
                ", limit=" + limit +
                '}';
    }
}
