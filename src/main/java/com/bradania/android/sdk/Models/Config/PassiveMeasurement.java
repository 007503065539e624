/*
 * Holds passive-measurement settings that Gson fills from JSON, and works out each setting for the
 * app that is running. Most getters that take a Context first scan the appSettings overrides in
 * list order. They return the first entry that passes its own app-id check and has the field set.
 * Otherwise they use this object's own field, but only when the app's package name is listed in
 * appIds, and failing that they return a fixed default or null. So one JSON document gives
 * different values depending on which package reads it.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PassiveMeasurement {
    @SerializedName("maxValidLocationTime")
    private Integer maxValidLocationTime = 30;

    @SerializedName("maxWorkerSessionTime")
    private Integer maxWorkerSessionTime = 540;

    @SerializedName("maxSendLimitMB")
    public Integer maxSendLimitMB = 100;

    @SerializedName("isEnablePingModule")
    public Boolean isEnablePingModule = false;
    @SerializedName("isEnableActiveIndoorOutdoorDetection")
    public Boolean isEnableActiveIndoorOutdoorDetection = false;
    @SerializedName("MLUsageFrequency")
    public Double MLUsageFrequency = 1.0;
    @SerializedName("pingHost")
    public String pingHost = null;
    @SerializedName("pingTimeout")
    public Long pingTimeout = 0L;
    @SerializedName("pingCount")
    public Integer pingCount = 0;

    @SerializedName("maxWorkerSessionTimeInCharging")
    private Integer maxWorkerSessionTimeInCharging = maxWorkerSessionTime;

    @SerializedName("appIds")
    private List<String> appIds = null;

    @SerializedName("throughputPercentLimitForActiveTests")
    private Integer throughputPercentLimitForActiveTests = 30; // 30%

    @SerializedName("throughputPercentLimitForNonActiveTests")
    private Integer throughputPercentLimitForNonActiveTests = throughputPercentLimitForActiveTests; // 30%

    @SerializedName("sendThroughputDetailResults")
    private Integer sendThroughputDetailResults = 1;

    @SerializedName("expectedCollectionTimeSec")
    private Integer expectedCollectionTimeSec = null;

    @SerializedName("maxCollectionTimeSec")
    private Integer maxCollectionTimeSec = null;

    /**
     *  Property override possibility
     *  Eg. filter by root app id
     * */
    @SerializedName("appSettings")
    private List<AppSettings> appSettings = null;

    /**
     * Returns true only when appIds is non-null, non-empty and holds an exact match for the
     * package name. With a null or empty list every top-level field is skipped and the getters use
     * their defaults or return null.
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

    /**
     * Per-app overrides only, with no top-level fallback. A matching interval of 5 seconds becomes
     * 5000 ms, and multiplying by 1000L gives a long product.
     */
    public Long getActiveLocationTime(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.fusedLocationRequestInterval != null)
                    return app.fusedLocationRequestInterval * 1000L; // in miliseconds
            }
        }
        return null;
    }

    public List<String> getAppIds() {
        return appIds;
    }

    /**
     * The first matching override wins. Next comes the top-level value, but only if this app is
     * listed in appIds. With neither, the result is null.
     */
    public Integer getExpectedCollectionTimeSec(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.expectedCollectionTimeSec != null)
                    return app.expectedCollectionTimeSec;
            }
        }
        if(this.expectedCollectionTimeSec != null && allowForAppId(context))
            return this.expectedCollectionTimeSec;
        return null;
    }

    /**
     * Converts seconds to milliseconds, so 2 becomes 2000. Returns null when no override matches,
     * because there is no top-level field for this setting.
     */
    public Integer getGridInterval(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.passiveGridInterval != null)
                    return app.passiveGridInterval * 1000; // in miliseconds
            }
        }
        return null;
    }

    public Integer getGridSize(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.passiveGridSize != null)
                    return app.passiveGridSize;
            }
        }
        return null;
    }

    public Integer getMaxCollectionTimeSec(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.maxCollectionTimeSec != null)
                    return app.maxCollectionTimeSec;
            }
        }
        if(this.maxCollectionTimeSec != null && allowForAppId(context))
            return this.maxCollectionTimeSec;
        return null;
    }

    /**
     * Returns a primitive int, so the fallback is 30 instead of null. For example, with appIds
     * holding only another package and the field set to 45, the result is still 30.
     */
    public int getMaxValidLocationTime(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.maxValidLocationTime != null)
                    return app.maxValidLocationTime;
            }
        }
        return maxValidLocationTime != null && allowForAppId(context) ? maxValidLocationTime : 30;
    }

    /**
     * Declared as Integer, but it never returns null because the last fallback is 540.
     */
    public Integer getMaxWorkerSessionTime(Context context) {
        if(appSettings != null){
            for (AppSettings app : appSettings){
                if(app.allowForAppId(context) && app.maxWorkerSessionTime != null)
                    return app.maxWorkerSessionTime ;
            }
        }
        return  (maxWorkerSessionTime != null && allowForAppId(context)) ? maxWorkerSessionTime : 540;
    }

    /**
     * No per-app override is checked here; only the top-level value or 540 is used.
     */
    public int getMaxWorkerSessionTimeInCharging(Context context) {
        return (maxWorkerSessionTimeInCharging != null && allowForAppId(context)) ? maxWorkerSessionTimeInCharging : 540;
    }

    /**
     * The top-level value applies only to listed apps; any other caller gets 1.
     */
    public int getSendThroughputDetailResults(Context context) {
        return (sendThroughputDetailResults != null && allowForAppId(context)) ? sendThroughputDetailResults : 1;
    }

    /**
     * This follows the same listed-app rule as the non-active limit below, and both default to 30.
     */
    public int getThroughputPercentLimitForActiveTests(Context context) {
        return (throughputPercentLimitForActiveTests != null && allowForAppId(context)) ? throughputPercentLimitForActiveTests : 30;
    }

    public int getThroughputPercentLimitForNonActiveTests(Context context) {
        return (throughputPercentLimitForNonActiveTests != null && allowForAppId(context)) ? throughputPercentLimitForNonActiveTests : 30;
    }
}
