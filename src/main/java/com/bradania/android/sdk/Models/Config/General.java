/*
 * Gson model of per-app general switches: wakeup intervals, disabling of config and passive mode,
 * and optional location with a country filter. Each lookup scans its list in order for an exact
 * match on the given package name, or a case-insensitive match for countries. A missing or empty
 * list gives a fixed default: false for the app lists and true for the country list. Config passes
 * its location checks to this class.
 */
package com.bradania.android.sdk.Models.Config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class General {

    // --------------------------------------------------------------------------------------------

    @SerializedName("alarmWakeupIntervalPerApp")
    private List<AlarmWakeupIntervalPerApp> alarmWakeupIntervalPerApp = null;

    @SerializedName("configDisabledPerApp")
    private List<String> configDisabledPerApp = null;

    @SerializedName("passiveDisabledPerApp")
    private List<String> passiveDisabledPerApp = null;

    @SerializedName("optionalLocationPerApp")
    private List<String> optionalLocationPerApp = null;

    @SerializedName("optionalLocationCountries")
    private List<String> optionalLocationCountries = null;

    // --------------------------------------------------------------------------------------------

    public General() {
    }

    // --------------------------------------------------------------------------------------------

    public AlarmWakeupIntervalPerApp getPackageAlarmWakeupInterval(String currentPackageName) {
        if (alarmWakeupIntervalPerApp == null || alarmWakeupIntervalPerApp.isEmpty()) {
            return null;
        }

        for (AlarmWakeupIntervalPerApp entry : alarmWakeupIntervalPerApp) {
            if (entry != null && entry.getAppId() != null
                    && currentPackageName.contentEquals(entry.getAppId())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * True when the package is listed. The argument must be non-null, because contentEquals is
     * called on it once the list has entries.
     */
    public boolean isConfigDisabled(String currentPackageName) {
        if (configDisabledPerApp == null || configDisabledPerApp.isEmpty()) {
            return false;
        }

        for (String packageName : configDisabledPerApp) {
            if (packageName != null && currentPackageName.contentEquals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same exact-match scan as isConfigDisabled, over the optional-location list.
     */
    public boolean isLocationOptional(String currentPackageName) {
        if (optionalLocationPerApp == null || optionalLocationPerApp.isEmpty()) {
            return false;
        }

        for (String packageName : optionalLocationPerApp) {
            if (packageName != null && currentPackageName.contentEquals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing or empty list allows every country. Otherwise the code must appear in the list
     * ignoring case, so "de" matches "DE". A null simCountryCode throws once the list has entries.
     */
    public boolean isLocationOptionalCountryAllowed(String simCountryCode) {
        if (optionalLocationCountries == null || optionalLocationCountries.isEmpty()) {
            return true;
        }

        for (String countryCode : optionalLocationCountries) {
            if (simCountryCode.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same exact-match scan, over the passive-disabled list.
     */
    public boolean isPassiveDisabled(String currentPackageName) {
        if (passiveDisabledPerApp == null || passiveDisabledPerApp.isEmpty()) {
            return false;
        }

        for (String packageName : passiveDisabledPerApp) {
            if (packageName != null && currentPackageName.contentEquals(packageName)) {
                return true;
            }
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public String toString() {
        // Prints only the wakeup intervals.
        return "General{" +
                "alarmWakeupIntervalPerApp=" + alarmWakeupIntervalPerApp +
                '}';
    }
}
