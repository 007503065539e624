/*
 * Gson model of location-quality settings with built-in defaults: accuracy bounds, a maximum fix
 * age, a timeout and a type string. Each getter returns the configured value only when the current
 * package is in appIds and the value is non-null. Otherwise it returns the same constant the field
 * starts with, so unlisted apps always see the defaults.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LocationHelper {

    /**
     * The initializers must stay equal to the fallback constants in the getters; if they differ,
     * an app's values depend on whether it is listed.
     */
    @SerializedName("minValidAccuracy")
    private Integer minValidAccuracy = 100;

    @SerializedName("maxValidAccuracy")
    private Integer maxValidAccuracy = 500;

    @SerializedName("maxValidTimeMs")
    private Integer maxValidTimeMs = 60000;

    @SerializedName("locationTimeout")
    private Integer locationTimeout = 10000;

    @SerializedName("type")
    private String type = "SC_MAIN";

    @SerializedName("appIds")
    private List<String> appIds = null;

    // --------------------------------------------------------------------------------------------

    public LocationHelper() {
    }

    public List<String> getAppIds() {
        return appIds;
    }

    /**
     * Example: with appIds ["com.a"] and locationTimeout 5000, com.a gets 5000 and com.b gets
     * 10000. com.a also gets 10000 if the JSON sets the key to null.
     */
    public Integer getLocationTimeout(Context context) {
        return locationTimeout != null && allowForAppId(context)
                ? locationTimeout
                : 10000;
    }

    /**
     * Returns int, so the Integer is unboxed; the null check before it keeps the unboxing from
     * failing.
     */
    public int getMaxAccuracy(Context context) {
        return maxValidAccuracy != null && allowForAppId(context)
                ? maxValidAccuracy
                : 500;
    }

    public Integer getMaxValidTimeMs(Context context) {
        return maxValidTimeMs != null && allowForAppId(context)
                ? maxValidTimeMs
                : 60000;
    }

    public int getMinAccuracy(Context context) {
        return minValidAccuracy != null && allowForAppId(context)
                ? minValidAccuracy
                : 100;
    }

    public String getType(Context context) {
        return type != null && allowForAppId(context)
                ? type
                : "SC_MAIN";
    }

    /**
     * A null or empty appIds list means no app gets the configured values.
     */
    private boolean allowForAppId(Context context) {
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
        // Leaves out maxValidAccuracy, locationTimeout and appIds.
        return "LocationHelper{" +
                "minValidAccuracy=" + minValidAccuracy +
                ", maxValidTimeMs=" + maxValidTimeMs +
                ", type='" + type + '\'' +
                '}';
    }

}
