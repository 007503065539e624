/*
 * Decides whether the device counts as being in a GDPR region, either from a location or from a
 * given country code. Both methods run the same gates in order. Two hardcoded package names return
 * false. A package listed in the geofence config's disabled list stores false. A stored preference
 * of false also stores false. Otherwise a cached answer wins. Only when nothing is cached is the
 * code looked up in a fixed set.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;

import java.util.HashSet;
import java.util.List;

public abstract class GdprChecker {

    /**
     * Shared by isGdprRegion and isGdprCountry. Once either method sets it, both skip the country
     * lookup, so the first computed answer sticks unless a gate overwrites it with false.
     */
    public static Boolean cachedResult;
    /**
     * Holds 40 uppercase two-letter codes; callers uppercase the input before looking it up, so a
     * code like "de" still matches.
     */
    public static final HashSet gdprCountryCodes = new HashSet<>();

    static {
        gdprCountryCodes.add("KR");
        gdprCountryCodes.add("JP");
        gdprCountryCodes.add("BR");

        gdprCountryCodes.add("AT");
        gdprCountryCodes.add("BE");
        gdprCountryCodes.add("BG");
        gdprCountryCodes.add("HR");
        gdprCountryCodes.add("CY");
        gdprCountryCodes.add("CZ");
        gdprCountryCodes.add("DK");
        gdprCountryCodes.add("EE");
        gdprCountryCodes.add("FI");
        gdprCountryCodes.add("FR");
        gdprCountryCodes.add("DE");
        gdprCountryCodes.add("GR");
        gdprCountryCodes.add("HU");
        gdprCountryCodes.add("IE");
        gdprCountryCodes.add("IT");
        gdprCountryCodes.add("LV");
        gdprCountryCodes.add("LT");
        gdprCountryCodes.add("LU");
        gdprCountryCodes.add("MT");
        gdprCountryCodes.add("NL");
        gdprCountryCodes.add("PL");
        gdprCountryCodes.add("PT");
        gdprCountryCodes.add("RO");
        gdprCountryCodes.add("SK");
        gdprCountryCodes.add("SI");
        gdprCountryCodes.add("ES");
        gdprCountryCodes.add("SE");

        gdprCountryCodes.add("GB");
        gdprCountryCodes.add("IS");
        gdprCountryCodes.add("NO");
        gdprCountryCodes.add("GP");
        gdprCountryCodes.add("GF");
        gdprCountryCodes.add("MQ");
        gdprCountryCodes.add("YT");
        gdprCountryCodes.add("RE");
        gdprCountryCodes.add("MF");
        gdprCountryCodes.add("LI");
    }

    /// Is GDPR country.
    public static boolean isGdprRegion(Context context, Location location) {
        context = context.getApplicationContext();
        boolean isDisabledByApp = false;
        String packageName = context.getPackageName();

        // These two package names return false before any config, preference or cache is read, and
        // unlike the other early exits they leave cachedResult untouched.
        if (context.getPackageName().contentEquals("com.example.firstapp") ||
                context.getPackageName().contentEquals("com.example.secondapp")) {
            return false;
        }

        // Any exception while reading the geofence config, including a null Config, is swallowed,
        // and the check falls through to the preference gate.
        try {
            Config settings = PreferencesStore.getInstance(context).getGeofenceConfig();

            if (settings.disabledGDPRApps != null && !settings.disabledGDPRApps.isEmpty()) {
                for (String app : settings.disabledGDPRApps) {
                    if (packageName.contentEquals(app)) {
                        isDisabledByApp = true;
                        break;
                    }
                }
                if (isDisabledByApp) {
                    cachedResult = Boolean.FALSE;
                    return false;
                }
            }
        } catch (Exception e) {
        }

        // The preference defaults to true when absent, so a missing key lets the region check
        // continue.
        boolean getGDPR = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).getBoolean("SPROBE_IS_GDPR", true);

        EDebug.l("PREF:getGDPR: %b", new Object[]{getGDPR});

        // A false preference stores false in the cache. If the preference later becomes true, the
        // cached false is still returned before any lookup, so the answer stays false.
        if (!getGDPR) {
            cachedResult = Boolean.FALSE;
            EDebug.l("** isGDPR -> " + cachedResult);
            return cachedResult;
        }

        if (cachedResult != null) {
            EDebug.l("** isGDPR -> " + cachedResult);
            return cachedResult;
        }

        try {
            String countryCode = LocationUtils.getCountryCode2(context, location);

            // With no resolved country code the method returns true without caching, so the next
            // call tries the lookup again.
            if (countryCode == null || countryCode.isEmpty()) {
                return true;
            }
            cachedResult = gdprCountryCodes.contains(countryCode.toUpperCase());
            EDebug.l("** isGDPR -> " + cachedResult);
            return cachedResult;
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Reached only when resolving or looking up the code throws; the answer is false, and the
        // cache stays unset if the throw came before the assignment.
        return false;
    }


    public static boolean isGdprCountry(Context context, String code) {
        context = context.getApplicationContext();

        boolean isDisabledByApp = false;
        String packageName = context.getPackageName();

        if (context.getPackageName().contentEquals("com.example.firstapp") ||
                context.getPackageName().contentEquals("com.example.secondapp")) {
            return false;
        }

        try {
            Config settings = PreferencesStore.getInstance(context).getGeofenceConfig();

            if (settings.disabledGDPRApps != null && !settings.disabledGDPRApps.isEmpty()) {
                for (String app : settings.disabledGDPRApps) {
                    if (packageName.contentEquals(app)) {
                        isDisabledByApp = true;
                        break;
                    }
                }
                if (isDisabledByApp) {
                    cachedResult = Boolean.FALSE;
                    return false;
                }
            }
        } catch (Exception e) {
        }

        boolean getGDPR = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).getBoolean("SPROBE_IS_GDPR", true);

        EDebug.l("PREF:getGDPR: %b", new Object[]{getGDPR});

        if (!getGDPR) {
            cachedResult = Boolean.FALSE;
            EDebug.l("** isGDPR -> " + cachedResult);
            return cachedResult;
        }

        if (cachedResult != null) {
            EDebug.l("** isGDPR -> " + cachedResult);
            return cachedResult;
        }

        // There is no empty check here, unlike isGdprRegion: an empty code caches false, and a
        // null code throws NullPointerException.
        cachedResult = gdprCountryCodes.contains(code.toUpperCase());
        EDebug.l("** isGDPR -> " + cachedResult);
        return cachedResult;
    }



}
