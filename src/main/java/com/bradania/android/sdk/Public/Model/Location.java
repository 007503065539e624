package com.bradania.android.sdk.Public.Model;

import android.content.Context;

import unnamed.LocationFinder;

/**
 * The device's best last known location in degrees, sent so the server list can be ordered by
 * distance. Both values stay 0 when no location is known.
 */
public class Location {
    public double Latitude;
    public double Longitude;

    public Location(Context context) {
        android.location.Location location = LocationFinder.getInstance(context).getBestLastKnownLocation();
        if (location != null) {
            this.Latitude = location.getLatitude();
            this.Longitude = location.getLongitude();
        }
    }
}
