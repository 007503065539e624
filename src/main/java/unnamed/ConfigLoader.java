package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.DebugCounters;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Model.ServerInfo;
import com.bradania.android.sdk.Public.Model.ServersPickModel;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.HttpUrl;

public abstract class ConfigLoader {
    /**
     * Time of the last config download attempt. fetchConfigFromServer skips calls made within 60 s
     * of it, whether or not that attempt succeeded.
     */
    public static long lastConfigFetchTime;

    /**
     * Returns the cached server list, downloading a new one when the cache is missing, unreadable
     * or older than 24 hours (86400000 ms).
     */
    public static List getServerList(Context context) {
        PreferencesStore ds=PreferencesStore.getInstance(context);
        List answer=null;

        try {
            String save = ds.getStringPref("ServerListConfigKey", "");

            if (!save.isEmpty()) {
                Type type = new TypeToken<List<ServerInfo>>() {}.getType();
                answer = (List) new Gson().fromJson(save, type);
            }
        } catch (Throwable e) {
            // a broken cached list is replaced by a fresh download below
        }

        if (answer != null) {
            long lastUpdate = PreferencesStore.getInstance(context).getLongPref("ServerListLastRequestTime", 0L);
            if (lastUpdate + 86400000L < System.currentTimeMillis()) {
                EDebug.l("ConfigUtils::getConfig(): Old server list. Need to refresh");
                answer = fetchServerList(context);
            }
        } else {
            answer = fetchServerList(context);
        }

        return answer;
    }

    /**
     * Returns null on any exception or a null body. The timestamp and cache are written only for a
     * non-null list, so a failed download is retried on the next call.
     */
    public static List fetchServerList(Context context) {
        List answer;
        try {
            answer = (List) HttpClientProvider.getInstance().api.getServerInfoList("https://sdk-config.example/alt-server-list.json").execute().body();
            if (answer != null) {
                PreferencesStore.getInstance(context).setLongPref("ServerListLastRequestTime", System.currentTimeMillis());

                PreferencesStore preferencesStore = PreferencesStore.getInstance(context);
                try {
                    String tmp = new Gson().toJson(answer);
                    preferencesStore.setStringPref("ServerListConfigKey", tmp);
                } catch (Throwable e) {
                    // caching the list is best effort
                }
            }
        } catch (Exception e) {
            answer = null;
        }
        return answer;
    }

    /**
     * Reads server ids from the SC-Settings header of a HEAD response. A missing header or a bad
     * number ends parsing, and any lists filled so far are kept.
     */
    public static ServersPickModel fetchServersPickModel() {
        ServersPickModel model = new ServersPickModel();

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("https://speed-server.example/image1.jpg?ts=check&sdk=4.2.299").openConnection();
            conn.setRequestMethod("HEAD");
            // Opening the stream sends the request so the headers can be read.
            conn.getInputStream().close();

            for (String rec : conn.getHeaderField("SC-Settings").split(";")) {
                if (rec.startsWith("dd")) {
                    // substring(3) drops the two-letter tag and one separator, so "dd=12,40" gives
                    // [12, 40]. A repeated tag replaces the earlier list.
                    String[] candidates = rec.substring(3).split(",");
                    model.downloadServers = new ArrayList<>();
                    for (int i = 0; i < candidates.length; i++) {
                        model.downloadServers.add(Integer.parseInt(candidates[i]));
                    }
                }
                if (rec.startsWith("pd")) {
                    String[] candidates = rec.substring(3).split(",");
                    model.pingServers = new ArrayList<>();
                    for (int i = 0; i < candidates.length; i++) {
                        model.pingServers.add(Integer.parseInt(candidates[i]));
                    }
                }
                if (rec.startsWith("ud")) {
                    String[] candidates = rec.substring(3).split(",");
                    model.uploadServers = new ArrayList<>();
                    for (int i = 0; i < candidates.length; i++) {
                        model.uploadServers.add(Integer.parseInt(candidates[i]));
                    }
                }
            }
        } catch (Exception e) {
            // whatever was parsed so far is returned
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return model;
    }

    public static ServerInfo createDefaultServerInfo() {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.ID = 0;
        serverInfo.download = "https://speed-server.example";
        serverInfo.upload = "https://speed-server.example/upload.php?";
        serverInfo.ping = "https://speed-server.example/latency.gif?";
        serverInfo.Server = "Cloudflare";
        return serverInfo;
    }

    /**
     * Uses a stored URL that is not blank, otherwise the config URL, which may trigger a download.
     * Returns null when neither gives a URL.
     */
    public static String getSendResultsUrl(Context context) {
        try {
            String resultSendUrl = PreferencesStore.getInstance(context).getStringPref("key_send_results_url", "");
            boolean isBlank = true;
            int len = resultSendUrl.length();
            // The string counts as blank when every code point is whitespace, and an empty string
            // is blank too.
            for (int offset = 0; offset < len; ) {
                final int codePoint = resultSendUrl.codePointAt(offset);
                if (Character.isWhitespace(codePoint) == false)
                {
                    isBlank = false;
                    break;
                }
                offset += Character.charCount(codePoint);
            }

            if (!isBlank) {
                return resultSendUrl;
            }
            // Load from config
            Config config = getConfig2(context, null);
            if (config != null && config.getSettings() != null && config.getSettings().getSendingResults() != null
                    && config.getSettings().getSendingResults().getUrl(context) != null && !config.getSettings().getSendingResults().getUrl(context).isEmpty()) {
                return config.getSettings().getSendingResults().getUrl(context);
            }
            return null;
        }catch (Exception e){
            EDebug.l(e);
        }
        return null;
    }

    /**
     * Returns the cached config, refreshed once it is older than its check interval. The interval
     * is in seconds, so 3600 means a refresh after 3600000 ms.
     */
    public static Config getConfig2(Context context, Location location) {
        Config config = null;
        try {
            context = context.getApplicationContext();

            config = PreferencesStore.getInstance(context).getGeofenceConfig();
            if (config != null) {
                EDebug.l("ConfigUtils::getConfig(): Load Config from the SharedPref");
                long configLastRequest = PreferencesStore.getInstance(context).getLongPref("SPROBE_CONFIG_LAST_REQUEST_TIME_KEY", 0L);
                EDebug.l("PREF:getConfigLastRequestTime: %d", configLastRequest);
                if (config.getCheckInterval() * 1000L + configLastRequest < System.currentTimeMillis()) {
                    EDebug.l("ConfigUtils::getConfig(): Old config. Need to refresh");
                    config = fetchConfigFromServer(context, location);
                }
            } else {
                EDebug.l("ConfigUtils::getConfig(): Load Config from the server");

                PreferencesStore ds = PreferencesStore.getInstance(context);
                EDebug.l("PREF:getConfigNotFoundLastTimestamp");
                long configLastRequest = ds.getLongPref("SPROBE_CONFIG_NOT_FOUND_LAST_TIMESTAMP_KEY", 0L);

                // With no cached config, a download is tried only when the not-found timestamp is
                // over 24 hours old.
                if (configLastRequest + 86400000L < System.currentTimeMillis()) {
                    config = fetchConfigFromServer(context, location);
                }
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        try {
            // The location helper limits are copied to preferences on every call that yields a
            // config, whether cached or fresh.
            if (config != null && config.getSettings() != null && config.getSettings().getLocationHelper() != null) {
                int minLocationAccuracyMeters = config.getSettings().getLocationHelper().getMinAccuracy(context);
                int maxLocationAccuracyMeters = config.getSettings().getLocationHelper().getMaxAccuracy(context);
                int maxLocationAgeInMs = config.getSettings().getLocationHelper().getMaxValidTimeMs(context);
                int locationTimeout = config.getSettings().getLocationHelper().getLocationTimeout(context);
                PreferencesStore.getInstance(context.getApplicationContext())
                        .setLongPref("LOCATION_HELPER_TIMEOUT", locationTimeout);
                PreferencesStore.getInstance(context.getApplicationContext())
                        .setIntPref("LOCATION_HELPER_MIN_VALID_ACCURACY", minLocationAccuracyMeters);
                PreferencesStore.getInstance(context.getApplicationContext())
                        .setIntPref("LOCATION_HELPER_MAX_VALID_ACCURACY", maxLocationAccuracyMeters);
                PreferencesStore.getInstance(context.getApplicationContext())
                        .setLongPref("LOCATION_HELPER_MAX_VALID_TIME_MS", (long) maxLocationAgeInMs);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        return config;
    }

    /**
     * Builds the query parameters sent with the config request.
     */
    public static HashMap buildQueryParams(Context context, String cc) {
        HashMap<String, String> params = new HashMap<>();

        int permissionLocationState = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isFinePermitted = permissionLocationState == PackageManager.PERMISSION_GRANTED;
        permissionLocationState = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isCoarsePermitted = permissionLocationState == PackageManager.PERMISSION_GRANTED;
        // True only when both fine and coarse location are granted.
        boolean isAnyLocationPermitted = isFinePermitted && isCoarsePermitted;

        // Below Android Q there is no separate background permission, so it counts as granted.
        Boolean isBackgroundPermitted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isBackgroundPermitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }


        Location l=LocationFinder.getInstance(context).getBestLastKnownLocation();

        if (l != null){
            params.put("lat", String.valueOf(l.getLatitude()));
            params.put("lon", String.valueOf(l.getLongitude()));
            params.put("accuracy", String.valueOf(l.getAccuracy()));
        }

        boolean canCollectBg = PreferencesStore.getInstance(context).isBackgroundNetworkEnabled();
        params.put("DataSharing", canCollectBg ? "1" : "0");
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean batteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        params.put("bo", String.valueOf(batteryOptimizations ? 1 : 0));
        params.put("Manufacturer", Build.MANUFACTURER);
        params.put("Model", Build.MODEL);
        params.put("Hardware", Build.HARDWARE);
        String msisdn = PreferencesStore.getInstance(context).getMsisdn();
        String userId = PreferencesStore.getInstance(context).getUserIdString();
        if (!msisdn.isEmpty()) {
            params.put("MSISDN", msisdn);
        }
        if (!userId.isEmpty()) {
            params.put("UserID", userId);
        }

        if (cc != null) {
            params.put("cc", cc);
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // one manager per active subscription, or the default one
            Context applicationContext = context.getApplicationContext();
            List<TelephonyManager> telephonyManagers = new ArrayList<>();
            HashSet<Integer> subscriptionIds = DeviceUtils.getActiveSubscriptionIds();
            if (subscriptionIds.size() > 0) {
                TelephonyManager defaultManager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                for (Integer subscriptionId : subscriptionIds) {
                    telephonyManagers.add(defaultManager.createForSubscriptionId(subscriptionId.intValue()));
                }
            } else {
                telephonyManagers.add((TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE));
            }
            String vso = telephonyManager.getNetworkOperator();
            String sso = telephonyManager.getSimOperator();
            String vso2 = null;
            String sso2 = null;
            // vso takes each manager's network operator while that manager's SIM operator matches
            // the default one or is null. The loop stops at the first manager with a different SIM
            // operator, whose values then form "vso". "nso" pairs the default SIM operator with
            // the last matching network operator.
            for (TelephonyManager tm : telephonyManagers) {
                vso2 = tm.getNetworkOperator();
                sso2 = tm.getSimOperator();
                if (sso2 != null && !sso2.equalsIgnoreCase(sso)) {
                    break;
                } else {
                    vso = vso2;
                }
            }

            if (vso2 != null && sso2 != null) {
                params.put("vso", vso2 + "-" + sso2);
            }
            if (vso != null && sso != null) {
                params.put("nso", vso + "-" + sso);
            }
            // Counts the managers scanned, which is at least 1 because the default manager is used
            // when no subscription is active.
            params.put("UsedSims", String.valueOf(telephonyManagers.size()));
            params.put("ActiveConnection", CommonUtils.getConnectionType(context, telephonyManager));
            params.put("PhoneCount", String.valueOf(telephonyManager.getPhoneCount()));
        }

        boolean isLocationEnabled = LocationUtils.isLocationEnabled(context);

        String pn = context.getApplicationContext().getPackageName();

        String uniqueId = PreferencesStore.getInstance(context).getUniqueId();
        String objSent = "0-0-0";
        String objDB = "0-0-0";
        String objDBClear = "0-0-0";
        DebugCounters counters = Analytics.getInstance().getDebugCounters(context);
        if(counters != null) {
            objSent = counters.objSent2params();
            objDB = counters.objDb2params();
            objDBClear = counters.objDbClear2params();
        }
        Float usedMb = null;
        try {
            PreferencesStore ds = PreferencesStore.getInstance(context);
            float tempUsedMb = ds.getFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY");
            // A negative stored usage is reset to 0 and saved. The value is rounded to two
            // decimals, and "mb" is left out if reading it fails.
            if (tempUsedMb < 0) {
                ds.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                tempUsedMb = 0;
            }
            usedMb = CommonUtils.roundFloat(tempUsedMb, 2);
        } catch (Exception e) {
            EDebug.l(e);
        }

        // The format is <both granted>-<location enabled>. Background permission replaces the
        // first part with 2, so below Android Q it is always "2-0" or "2-1".
        String loc = (isAnyLocationPermitted ? 1 : 0) + "-" + (isLocationEnabled ? 1 : 0);
        if (isBackgroundPermitted) {
            loc = 2 + "-" + (isLocationEnabled ? 1 : 0);
        }
        params.put("loc", loc);
        params.put("pn", pn);
        params.put("v", "4.2.299");
        params.put("u", uniqueId);
        if (usedMb != null) {
            params.put("mb", usedMb.toString());
        }
        // Three counter strings joined by '#', each "0-0-0" when no counters are available.
        params.put("cnt", objSent + "#" + objDB + "#" + objDBClear);
        return params;
    }

    /**
     * Downloads the config and caches it as JSON with the request time. Returns null for a null
     * context, on the main thread, within 60 s of the previous attempt, or on failure.
     */
    public static Config fetchConfigFromServer(Context context, Location location) {
        Config config = null;

        if (context == null) {
            EDebug.l("ConfigUtils::getConfigFromTheServer(): context == null");
            return config;
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            EDebug.l("ConfigUtils::getConfigFromTheServer(): CONFIG DOWNLOAD IN UI THREAD!");
            return null;
        } else if (System.currentTimeMillis() - lastConfigFetchTime < 60000L) {
            EDebug.l("ConfigUtils::Skip load config too often");
            return null;
        }

        context = context.getApplicationContext();
        // Set before the request, so failed attempts also count towards the 60 s limit.
        lastConfigFetchTime = System.currentTimeMillis();

        try {
            String sdkConfigUrl = AppConfig.buildConfig(context).configUrl;

            try {
                HashMap<String, String> params = buildQueryParams(context, LocationUtils.getCountryCode2(context, location));
                if (!params.isEmpty()) {
                    // If parsing the URL or building the parameters throws, the bare config URL is
                    // used. HashMap iteration leaves the parameter order unspecified.
                    HttpUrl.Builder builder = HttpUrl.parse(sdkConfigUrl).newBuilder(sdkConfigUrl);
                    for (String key : params.keySet()) {
                        builder.addQueryParameter(key, params.get(key));
                    }
                    sdkConfigUrl = builder.build().toString();
                }
            } catch (Exception e) {
                EDebug.l(e);
            }

            config = (Config) HttpClientProvider.getInstance().api.getConfig(sdkConfigUrl).execute().body();

            if (config == null) {
                EDebug.l("ConfigUtils::getConfigFromTheServer():config == null");
            } else {
                PreferencesStore ds = PreferencesStore.getInstance(context);
                long currentTimeMillis = System.currentTimeMillis();
                EDebug.l("PREF:setConfigLastRequestTime: %d", currentTimeMillis);
                // Stored only after a non-null config, so the check interval is measured from the
                // last successful download.
                ds.setLongPref("SPROBE_CONFIG_LAST_REQUEST_TIME_KEY", currentTimeMillis);
                PreferencesStore configStore = PreferencesStore.getInstance(context);
                try {
                    String json = new Gson().toJson(config);
                    EDebug.l("PREF:setGeofenceConfig: %s", json);
                    configStore.setStringPref("SPROBE_GEOFENCE_CONFIG_KEY", json);
                } catch (Throwable e) {
                    PreferencesStore.logError(e);
                }
            }
            return config;
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
    }
}
