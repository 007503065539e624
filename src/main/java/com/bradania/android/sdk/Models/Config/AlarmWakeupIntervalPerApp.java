/*
 * Gson model that pairs an application id with a wakeup interval value; General looks up entries
 * by matching appId against the current package name.
 */
package com.bradania.android.sdk.Models.Config;

import com.google.gson.annotations.SerializedName;

public class AlarmWakeupIntervalPerApp {

    @SerializedName("appId")
    private String appId;
    /**
     * Boxed Long, so it stays null when the JSON omits "value"; callers must check it before
     * unboxing.
     */
    @SerializedName("value")
    private Long value;

    public String getAppId() {
        return appId;
    }

    public Long getValue() {
        return value;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AlarmWakeupIntervalPerApp{" +
                "appId='" + appId + '\'' +
                ", value=" + value +
                '}';
    }
}
