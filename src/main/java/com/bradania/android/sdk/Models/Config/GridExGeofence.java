package com.bradania.android.sdk.Models.Config;

/**
 * One cell of a job's test grid: the job id, the cell corner in degrees, the cell size in metres
 * and the cell index "x:y" counted from the grid's start location.
 */
public class GridExGeofence {
    private final String id;
    private final double lat;
    private final double lon;
    private final long size;
    private final String gridIndex;

    public GridExGeofence(String id, double lat, double lon, long size, String gridIndex) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.size = size;
        this.gridIndex = gridIndex;
    }

    public String getId() {
        return id;
    }

    public String getGridIndex() {
        return gridIndex;
    }

    @Override
    public String toString() {
        return "GridExGeofence{id=" + id + ", lat=" + lat + ", lon=" + lon + ", size=" + size + ", gridIndex=" + gridIndex + "}";
    }
}
