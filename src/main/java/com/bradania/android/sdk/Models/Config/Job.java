/*
 * Gson model of one job: target apps, countries and SDK versions, test and ignore areas, a grid
 * size and the commands to run. The class only holds data and does no matching of apps, countries
 * or areas itself. Config returns the list of jobs as it was read.
 */
package com.bradania.android.sdk.Models.Config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Job {

    @SerializedName("id")
    private String id;
    @SerializedName("appIds")
    private List<String> appIds = null;
    @SerializedName("countries")
    private List<String> countries = null;
    @SerializedName("sdkVersions")
    private List<String> sdkVersions = null;
    @SerializedName("testAreas")
    private List<TestArea> testAreas = null;
    @SerializedName("ignoreAreas")
    private List<IgnoreArea> ignoreAreas = null;
    /**
     * Primitive long, so a missing key reads as 0.
     */
    @SerializedName("gridSize")
    private long gridSize;
    /**
     * Marked deprecated; starts at 0 when the key is absent.
     */
    @SerializedName("actionBufferExpireTime")
    @Deprecated
    private long actionBufferExpireTime = 0;
    @SerializedName("commands")
    private List<Command> commands = null;
    /**
     * Boxed, so it is null when the key is absent; it is public and has no accessor.
     */
    public @SerializedName("hourlyFrequency") Double hourlyFrequency;

    // --------------------------------------------------------------------------------------------

    public Job() {
    }

    /**
     * Leaves countries, sdkVersions and hourlyFrequency unset, so they stay null.
     */
    public Job(String id, List<String> appIds, List<TestArea> testAreas, List<IgnoreArea> ignoreAreas, long gridSize, List<Command> commands) {
        this.id = id;
        this.appIds = appIds;
        this.testAreas = testAreas;
        this.ignoreAreas = ignoreAreas;
        this.gridSize = gridSize;
        this.commands = commands;
    }

    /**
     * Getters return the stored lists themselves, so changes made through them change this job.
     */
    public List<String> getAppIds() {
        return appIds;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public List<String> getCountries() {
        return countries;
    }

    public long getGridSize() {
        return gridSize;
    }

    public String getId() {
        return id;
    }

    public List<IgnoreArea> getIgnoreAreas() {
        return ignoreAreas;
    }

    public List<String> getSdkVersions() {
        return sdkVersions;
    }

    public List<TestArea> getTestAreas() {
        return testAreas;
    }

    public void setAppIds(List<String> appIds) {
        this.appIds = appIds;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    public void setGridSize(long gridSize) {
        this.gridSize = gridSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIgnoreAreas(List<IgnoreArea> ignoreAreas) {
        this.ignoreAreas = ignoreAreas;
    }

    public void setSdkVersions(List<String> sdkVersions) {
        this.sdkVersions = sdkVersions;
    }

    public void setTestAreas(List<TestArea> testAreas) {
        this.testAreas = testAreas;
    }

}
