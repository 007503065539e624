package com.bradania.android.sdk.Models.Config;

import com.google.gson.annotations.SerializedName;

/**
 * A circular area of a job in which none of the job's commands run. Centre in degrees, radius in metres.
 */
public class IgnoreArea {
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("radius")
    private double radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }
}
