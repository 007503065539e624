package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import unnamed.HQ1;

/**
 * Settings block that applies only to the packages listed in appIds.
 */
public class AppSettings {

    @HQ1("appIds")
    public List<String> appIds = null;
    @HQ1("fusedLocationRequestInterval")
    public Long fusedLocationRequestInterval = null;

    @HQ1("expectedCollectionTimeSec")
    public Integer expectedCollectionTimeSec = null;
    @HQ1("maxCollectionTimeSec")
    public Integer maxCollectionTimeSec = null;
    @HQ1("maxValidLocationTime")
    public Integer maxValidLocationTime = null;

    @HQ1("maxWorkerSessionTime")
    public Integer maxWorkerSessionTime = null;

    @HQ1("passiveGridSize")
    public Integer passiveGridSize = null;
    @HQ1("passiveGridInterval")
    public Integer passiveGridInterval = null;

    /**
     * True only when appIds names this application's package exactly. A null or empty list denies
     * every app, and null entries are skipped.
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
