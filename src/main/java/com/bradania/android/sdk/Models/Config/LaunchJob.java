/*
 * Gson model of a launch-time job that Config.getLaunchJob selects through its appIds; every field
 * is public and null when its key is absent.
 */
package com.bradania.android.sdk.Models.Config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LaunchJob {
    @SerializedName("appIds")
    public List<String> appIds = null;
    @SerializedName("launchMode")
    public String launchMode = null;
    @SerializedName("launchFrequency")
    public Double launchFrequency = null;
    @SerializedName("commands")
    public List<Command> commands = null;
    @SerializedName("countries")
    public List<String> countries = null;
}
