package com.bradania.android.sdk.Models.Config;

/**
 * A circular geofence the SDK checks itself: an id ("jobId#index" for test areas, "" for ignore
 * areas), a centre in degrees and a radius in metres.
 */
public class ExGeofence {
    private final String id;
    private final double lat;
    private final double lon;
    private final double radius;

    public ExGeofence(String id, double lat, double lon, double radius) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return "ExGeofence{id=" + id + ", lat=" + lat + ", lon=" + lon + ", radius=" + radius + "}";
    }
}
