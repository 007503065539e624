/*
 * Gson-bound settings whose public fields default to null, so any key missing from the JSON leaves
 * that field null. allowForAppId limits the settings to the packages listed in appIds.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppSettings {

    @SerializedName("appIds")
    public List<String> appIds = null;
    @SerializedName("fusedLocationRequestInterval")
    public Long fusedLocationRequestInterval = null;

    @SerializedName("expectedCollectionTimeSec")
    public Integer expectedCollectionTimeSec = null;
    @SerializedName("maxCollectionTimeSec")
    public Integer maxCollectionTimeSec = null;
    @SerializedName("maxValidLocationTime")
    public Integer maxValidLocationTime = null;

    @SerializedName("maxWorkerSessionTime")
    public Integer maxWorkerSessionTime = null;

    @SerializedName("passiveGridSize")
    public Integer passiveGridSize = null;
    @SerializedName("passiveGridInterval")
    public Integer passiveGridInterval = null;

    /**
     * Returns true only when the application's own package name appears in appIds. A null or empty
     * list never matches, and neither do null entries, so a missing list turns the settings off
     * for every app.
     */
    public boolean allowForAppId(Context context) {

        if (appIds == null || appIds.isEmpty()) return false;

        String currentPackageName = context.getApplicationContext().getPackageName();
        for (String packageName : appIds) {
            if (packageName != null && packageName.contentEquals(currentPackageName)) {
                return true;
            }
        }
        return false;
    }
}
