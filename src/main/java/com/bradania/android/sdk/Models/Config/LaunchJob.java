package com.bradania.android.sdk.Models.Config;

import java.util.List;

import unnamed.HQ1;

/**
 * Selected by Config.getLaunchJob, which iterates appIds directly, so the list must not be null.
 */
public class LaunchJob {
    @HQ1("appIds")
    public List<String> appIds = null;
    @HQ1("launchMode")
    public String launchMode = null;
    @HQ1("launchFrequency")
    public Double launchFrequency = null;
    @HQ1("commands")
    public List<Command> commands = null;
    @HQ1("countries")
    public List<String> countries = null;
}
