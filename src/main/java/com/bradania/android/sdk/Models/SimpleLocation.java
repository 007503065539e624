package com.bradania.android.sdk.Models;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * A location reduced to the values the SDK stores as JSON in preferences and worker input data
 * (geofence centres, test points, grid start points): provider, coordinates in degrees, accuracy
 * in metres and the fix time in ms.
 */
public class SimpleLocation {
    @SerializedName("provider")
    private String provider;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("accuracy")
    private float accuracy;
    @SerializedName("time")
    private long time;

    /** Copies the stored values of location; null for a null location. */
    public static SimpleLocation create(Location location) {
        if (location == null) {
            return null;
        }
        SimpleLocation simpleLocation = new SimpleLocation();
        simpleLocation.provider = location.getProvider();
        simpleLocation.latitude = location.getLatitude();
        simpleLocation.longitude = location.getLongitude();
        simpleLocation.accuracy = location.getAccuracy();
        simpleLocation.time = location.getTime();
        return simpleLocation;
    }

    /** A new Location with the stored values. */
    public Location generateLocation() {
        Location location = new Location(provider != null ? provider : "SimpleLocation");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(time);
        return location;
    }
}
