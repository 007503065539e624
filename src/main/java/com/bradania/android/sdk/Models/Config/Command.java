/*
 * Gson model of one command inside a job or launch job: counts, intervals, connection and roaming
 * options, and exclusion windows. isAllowedByDateRange first checks the current wall-clock time
 * against absolute millisecond ranges. If no range matches, it passes the local hour and minute to
 * CommonUtils to test against the HH:mm ranges.
 */
package com.bradania.android.sdk.Models.Config;

import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CommonUtils;
import com.google.gson.annotations.SerializedName;

public class Command {

    @SerializedName("id")
    private String id;
    @SerializedName("command")
    private String command;
    @SerializedName("connectionType")
    private String connectionType;
    @SerializedName("count")
    private long count;
    @SerializedName("areaInterval")
    private long areaInterval;
    @SerializedName("gridInterval")
    private long gridInterval;
    @SerializedName("runInRoaming")
    private boolean runInRoaming;
    /**
     * Absolute windows in epoch milliseconds; isAllowedByDateRange treats both bounds as
     * exclusive.
     */
    @SerializedName("excludeDateRanges")
    private ArrayList<DateRange> excludeDateRanges;

    @SerializedName("excludedHourRanges")
    private ArrayList<DateRange> excludedHourRanges;
    /**
     * Time-of-day windows as strings; isAllowedByDateRange passes this list to CommonUtils with
     * the current hour and minute.
     */
    @SerializedName("excludedHourRangesHHmm")
    public ArrayList<DateRangeString> excludedHourRangesHHmm;

    /**
     * Boxed Double, so it is null when the key is absent.
     */
    @SerializedName("minTrafficMb")
    public Double minTrafficMb;

    // --------------------------------------------------------------------------------------------

    public Command() {
    }

    public long getAreaInterval() {
        return areaInterval;
    }

    public String getCommand() {
        return command;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public long getCount() {
        return count;
    }

    public long getGridInterval() {
        return gridInterval;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns false as soon as the current time falls strictly inside any date range. Otherwise
     * the result is whatever CommonUtils reports for the current local hour and minute. A command
     * with no date ranges therefore depends only on that helper, including how it treats a null
     * list.
     */
    public Boolean isAllowedByDateRange() {

        // Read once, so every date range is compared against the same instant.
        long currentTimeInMillis = System.currentTimeMillis();

        // Check exclude date ranges
        if (excludeDateRanges != null && !excludeDateRanges.isEmpty()) {
            for (DateRange range : excludeDateRanges) {
                // Comparisons are strict: with from=1000 and to=2000, the times 1000 and 2000 pass
                // and only 1001 to 1999 are excluded. Both bounds are unboxed here, so every range
                // must carry non-null from and to values.
                if (currentTimeInMillis > range.from && currentTimeInMillis < range.to) {
                    EDebug.l("@ ConfigJobHelper::prepareGridTest()::Command skipped by date range");
                    return false;
                }
            }
        }

        // Check exclude hour ranges in HHmm format
        return CommonUtils.isTimeOutsideExcludedRanges(
                excludedHourRangesHHmm,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE));
    }

    public boolean isRunInRoaming() {
        return runInRoaming;
    }

    public void setAreaInterval(long areaInterval) {
        this.areaInterval = areaInterval;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setGridInterval(long gridInterval) {
        this.gridInterval = gridInterval;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRunInRoaming(boolean runInRoaming) {
        this.runInRoaming = runInRoaming;
    }

    /**
     * Prints the scalar fields only; the exclusion ranges and minTrafficMb are not shown.
     */
    @Override
    public String toString() {
        return "Command{" +
                "id='" + id + '\'' +
                ", command='" + command + '\'' +
                ", connectionType='" + connectionType + '\'' +
                ", count=" + count +
                ", areaInterval=" + areaInterval +
                ", gridInterval=" + gridInterval +
                ", runInRoaming=" + runInRoaming +
                '}';
    }

    /**
     * Time-of-day window held as two strings; CommonUtils interprets the format.
     */
    public static class DateRangeString {
        @SerializedName("from")
        public String from;
        @SerializedName("to")
        public String to;
    }

    /**
     * Epoch-millisecond window; both bounds are boxed and must be non-null when
     * isAllowedByDateRange reads them.
     */
    public static class DateRange {
        @SerializedName("from")
        public Long from;
        @SerializedName("to")
        public Long to;
    }
}
