package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Build configuration of the Bradania SDK: the back-end URLs, the product flags that gate each
 * feature (a denied gate logs "permission denied") and the licence state.
 *
 * Licence: the SDK runs in fallback (free) mode unless the stored "key_license_key" equals, ignoring
 * case, the SHA-256 hex of "android.bradania." plus the package name. The check is local; it is
 * made by buildConfig(context), and isFallbackMode() reports the last result, so it reports
 * fallback until buildConfig has run once with a valid key stored.
 *
 * Back ends: every URL below uses its built-in host unless the system property
 * "bradania.sdk.baseUrl" names another base (for example a local replacement on loopback).
 */
public final class AppConfig {
    /**
     * Client code sent with the server-list request. Code 57 also switches the speed test to
     * fixed-interval ping (protocol 1) and server picking by measured latency; this build uses the
     * generic code 0.
     */
    public static int configCode = 0;

    private static volatile boolean fallbackMode = true;
    private static AppConfig instance;
    private static String instanceBaseUrl;

    /** Config commands and geofence-triggered tests (ConfigWorker, GeofenceHelper) may run. */
    public final boolean configPermitted = true;
    /** The periodic passive worker is scheduled at init. */
    public final boolean passiveAllowed = true;
    /** The passive worker and the passive service may measure. */
    public final boolean passiveWorkerAllowed = true;
    /** Probe.startPassiveWorkerOnce may enqueue the passive worker. */
    public final boolean passiveWorkerPermitted = true;
    public final boolean youtubeTestPermitted = true;
    public final boolean bestServerPermitted = true;
    /** The alarm that re-enqueues idle workers may be set. */
    public final boolean hasAlarmPermission = true;
    /** Passive results may be uploaded to the built-in /logPM host. */
    public final boolean logPMAllowed = true;
    /** Speed-test results may be uploaded to the built-in /logs host. */
    public final boolean sendLogsAllowed = true;
    /** Backups are uploaded off Wi-Fi too; off, they wait for Wi-Fi unless forced. */
    public final boolean mobileBackupAllowed = false;
    /** Config jobs run only on Wi-Fi. */
    public final boolean testsWithWifiOnly = false;
    /** Passive measurements run only on Wi-Fi. */
    public final boolean wifiOnlyTests = false;
    /**
     * Geofence events are counted in the STAT_* preference counters (ConfigWorker counts its starts
     * without asking).
     */
    public final boolean statsPermitted = true;

    public final String configUrl;
    public final String defaultServersUrl;
    /** Base of the speed-test result upload (/logs). */
    public final String logsUrl;
    /** Base of the passive upload (/logPM). */
    public final String logUrl;
    /** Base of the Akamai (/loga) and Wi-Fi (/logw) uploads. */
    public final String serverUrl;
    /**
     * IP geolocation (BradaNiaApi.getUserLocation). Its reply carries lat, lon and countryCode,
     * the field names of ip-api.com's JSON, the service whose edns host AkamaiReporter already
     * queries.
     */
    public final String userLocationUrl;

    private AppConfig(String baseUrl) {
        if (baseUrl != null && !baseUrl.isEmpty()) {
            this.configUrl = baseUrl + "/config";
            this.defaultServersUrl = baseUrl + "/servers";
            this.logsUrl = baseUrl;
            this.logUrl = baseUrl;
            this.serverUrl = baseUrl;
            this.userLocationUrl = baseUrl + "/json";
        } else {
            this.configUrl = "https://sdk-config.example/config";
            this.defaultServersUrl = "https://speed-server.example/servers";
            this.logsUrl = "https://telemetry.example";
            this.logUrl = "https://metrics-host.example";
            this.serverUrl = "https://probeapilogger.sdkservice.example";
            this.userLocationUrl = "http://ip-api.com/json";
        }
    }

    /**
     * The configuration without a licence refresh, for callers that hold no context and only need
     * the URLs.
     */
    public static synchronized AppConfig urls() {
        String baseUrl = System.getProperty("bradania.sdk.baseUrl");
        // Rebuilt when the setting changes, so a new base applies to the next call.
        if (instance == null || !java.util.Objects.equals(baseUrl, instanceBaseUrl)) {
            instance = new AppConfig(baseUrl);
            instanceBaseUrl = baseUrl;
        }
        return instance;
    }

    /** Returns the configuration and refreshes the licence state from the stored key. */
    public static synchronized AppConfig buildConfig(Context context) {
        urls();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String storedKey = PreferenceManager.getDefaultSharedPreferences(appContext).getString("key_license_key", null);
        String expectedKey = CommonUtils.sha256Hex("android.bradania." + appContext.getPackageName());
        fallbackMode = storedKey == null || expectedKey == null || !expectedKey.equalsIgnoreCase(storedKey);
        return instance;
    }

    /** True while no valid licence key was seen by buildConfig. */
    public static boolean isFallbackMode() {
        return fallbackMode;
    }

    /** Indoor/outdoor detection (GPS status) around speed tests and config jobs. */
    public boolean isOutdoorDetectionEnabled() {
        return false;
    }

    /** The same gate as isOutdoorDetectionEnabled(), under the name the config jobs use. */
    public boolean isOutdoorEnabled() {
        return isOutdoorDetectionEnabled();
    }
}
