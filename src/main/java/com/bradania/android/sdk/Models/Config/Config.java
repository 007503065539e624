/*
 * Root Gson model of the remote configuration: version and timing values, data and battery limits,
 * job lists and a nested Settings tree. Its lookup methods resolve values for the running app by
 * walking into Settings and its General and GetServers parts. Each lookup guards against missing
 * branches and falls back to a fixed answer. getLaunchJob returns the first launch job whose
 * appIds name the current package, or that holds a "<FREE>" entry while AppConfig reports fallback
 * mode.
 */
package com.bradania.android.sdk.Models.Config;

import android.content.Context;

import java.util.List;

import unnamed.AppConfig;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("version")
    private long version;
    @SerializedName("lastModified")
    private long lastModified;
    @SerializedName("checkInterval")
    private long checkInterval;
    @SerializedName("maxMobileMB")
    private long maxMobileMB;
    /**
     * Boxed like nonAppIspMb and smTrafficMb, so a missing key stays null instead of becoming 0.
     */
    @SerializedName("minBatteryPercent")
    public Integer minBatteryPercent;

    @SerializedName("nonAppIspMb")
    public Long nonAppIspMb;

    @SerializedName("smTrafficMb")
    public Long smTrafficMb;

    /**
     * The false initializer holds when the key is absent, because Gson builds the object through
     * the no-argument constructor.
     */
    @SerializedName("sendAdID")
    private boolean sendAdID = false;

    @SerializedName("jobs")
    private List<Job> jobs = null;

    @SerializedName("launchJobs")
    public List<LaunchJob> launchJobs = null;

    @SerializedName("settings")
    private Settings settings = null;

    @SerializedName("maxMobileMBPerApp")
    private List<MaxMobileMBPerApp> maxMobileMBPerApp = null;

    @SerializedName("disabledGDPRApps")
    public List<String> disabledGDPRApps = null;

    @SerializedName("sendSignalStrengthDetails")
    public boolean sendSignalStrengthDetails = false;

    // --------------------------------------------------------------------------------------------

    public Config() {
    }

    /**
     * Leaves the boxed limits, launchJobs, maxMobileMBPerApp, disabledGDPRApps and
     * sendSignalStrengthDetails at their defaults.
     */
    public Config(long version, long lastModified, long checkInterval, boolean sendAdID, long maxMobileMB, List<Job> jobs, Settings settings) {
        this.version = version;
        this.lastModified = lastModified;
        this.checkInterval = checkInterval;
        this.maxMobileMB = maxMobileMB;
        this.sendAdID = sendAdID;
        this.jobs = jobs;
        this.settings = settings;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * The first match in list order wins, and each entry is tested against both the package name
     * and "<FREE>". So an earlier job with a "<FREE>" entry beats a later job that names the
     * package. Example: with jobs A{"<FREE>"} and B{"com.x"}, package com.x in fallback mode gets
     * A.
     */
    public LaunchJob getLaunchJob(Context context) {
        String currentPackageName = context.getPackageName();
        if (launchJobs != null) {
            for (LaunchJob job : launchJobs) {
                // Each LaunchJob must carry an appIds list, because a null list fails here when it
                // is iterated.
                for (String packageName : job.appIds) {
                    if ((packageName != null && packageName.contentEquals(currentPackageName))
                            || (AppConfig.isFallbackMode() && "<FREE>".equals(packageName))) {
                        return job;
                    }
                }
            }
        }
        return null;
    }

    public long getMaxMobileMB() {
        return maxMobileMB;
    }

    public List<MaxMobileMBPerApp> getMaxMobileMBPerApp() {
        return maxMobileMBPerApp;
    }

    /**
     * Returns null when settings is missing, its GetServers entry is missing, or the package check
     * inside GetServers.getUrl fails. getUrl runs twice, and both runs use the same package check.
     */
    public String getServersUrl(Context context) {
        if (settings != null && settings.getGetServers() != null
                && settings.getGetServers().getUrl(context) != null) {
            return settings.getGetServers().getUrl(context);
        }
        return null;
    }

    public Settings getSettings() {
        return settings;
    }

    public long getVersion() {
        return version;
    }

    /**
     * Check if optional permission to access location for current App is allowed
     *
     * @param currentPackageName Current package name
     * @return <b>True</b> if allowed for current application, otherwise <b>False</b>
     */
    public boolean isLocationOptional(String currentPackageName) {
        if (getSettings() != null && getSettings().getGeneral() != null) {
            return getSettings().getGeneral().isLocationOptional(currentPackageName);
        }
        // Without settings or General, no app gets optional location.
        return false;
    }

    /**
     * Check if optional permission to access location is allowed for the given country
     *
     * @param simCountryCode Country code to check
     * @return <b>True</b> if allowed for the country, otherwise <b>False</b>
     */
    public boolean isOptionalLocationAllowedByCountry(String simCountryCode) {
        if (getSettings() != null && getSettings().getGeneral() != null) {
            return getSettings().getGeneral().isLocationOptionalCountryAllowed(simCountryCode);
        }
        // Without settings or General, every country is allowed, which matches General's rule that
        // an empty country list allows all.
        return true;
    }

    public boolean isSendAdID() {
        return sendAdID;
    }

    public void setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void setJobs(List<Job> jobs) {
        this.jobs = jobs;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setMaxMobileMB(long maxMobileMB) {
        this.maxMobileMB = maxMobileMB;
    }

    public void setMaxMobileMBPerApp(List<MaxMobileMBPerApp> maxMobileMBPerApp) {
        this.maxMobileMBPerApp = maxMobileMBPerApp;
    }

    public void setSendAdID(boolean sendAdID) {
        this.sendAdID = sendAdID;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Leaves out the boxed limits, launch jobs, GDPR list and signal-strength flag.
     */
    @Override
    public String toString() {
        return "Config{" +
                "version=" + version +
                ", lastModified=" + lastModified +
                ", checkInterval=" + checkInterval +
                ", maxMobileMB=" + maxMobileMB +
                ", sendAdID=" + sendAdID +
                ", jobs=" + jobs +
                ", settings=" + settings +
                ", maxMobileMBPerApp=" + maxMobileMBPerApp +
                '}';
    }

}
