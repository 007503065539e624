/*
 * Root of the Gson-mapped configuration tree. Each JSON section maps to one field of its own model
 * class, and this class only stores and returns those sections. Any section missing from the JSON
 * stays null, so callers must check each getter's result before using it. general has no
 * initializer but is null by default in the same way.
 */
package com.bradania.android.sdk.Models.Config;

import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("general")
    private General general;

    @SerializedName("passiveMeasurement")
    private PassiveMeasurement passiveMeasurement = null;

    /**
     * The JSON key is literally "getServers", which is why the getter is named getGetServers.
     */
    @SerializedName("getServers")
    private GetServers getServers = null;

    @SerializedName("locationHelper")
    private LocationHelper locationHelper = null;

    @SerializedName("sendingResults")
    private SendingResults sendingResults = null;

    @SerializedName("debug")
    private Debug debug = null;

    /**
     * This is a boxed Integer with no default, so null means the JSON gave no value, which is
     * different from zero.
     */
    @SerializedName("foregroundModeInterval")
    private Integer foregroundModeInterval = null;

    public Debug getDebug() {
        return debug;
    }

    public Integer getForegroundModeInterval() {
        return foregroundModeInterval;
    }

    public General getGeneral() {
        return general;
    }

    public GetServers getGetServers() {
        return getServers;
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public PassiveMeasurement getPassiveMeasurement() {
        return passiveMeasurement;
    }

    public SendingResults getSendingResults() {
        return sendingResults;
    }

    public void setDebug(Debug debug) {
        this.debug = debug;
    }

    public void setForegroundModeInterval(Integer foregroundModeInterval) {
        this.foregroundModeInterval = foregroundModeInterval;
    }

    public void setGeneral(General general) {
        this.general = general;
    }

    public void setGetServers(GetServers getServers) {
        this.getServers = getServers;
    }

    public void setLocationHelper(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    public void setPassiveMeasurement(PassiveMeasurement passiveMeasurement) {
        this.passiveMeasurement = passiveMeasurement;
    }

    public void setSendingResults(SendingResults sendingResults) {
        this.sendingResults = sendingResults;
    }

    @Override
    public String toString() {
        // Every section except general is printed. Nested sections appear through their own
        // toString, so sendingResults shows up with its url and appIds.
        return "Settings{" +
                "passiveMeasurement=" + passiveMeasurement +
                ", getServers=" + getServers +
                ", locationHelper=" + locationHelper +
                ", sendingResults=" + sendingResults +
                ", foregroundModeInterval=" + foregroundModeInterval +
                ", debug=" + debug +
                '}';
    }

}
