/*
 * Chooses a backend server. It builds a request URL from the servers URL, the package name, the
 * mobile operator code and the connection type, and sends the user, client and location wrapper.
 * pickBestServer keeps the lowest positive latency, may record the carrier name, and for matching
 * domains fills city and country from a trace endpoint. requestServerList builds the same request
 * without the "2" suffix and returns the raw response.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.Model.Client;
import com.bradania.android.sdk.Public.Model.Location;
import com.bradania.android.sdk.Public.Model.UserObject;
import com.bradania.android.sdk.Public.Model.UserObjectWrapper;
import com.bradania.android.sdk.Public.Server;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public abstract class ServerLookup {
    public static Server findBestServer(Context context, Boolean bool) {
        // The build-config default is replaced when the loaded config supplies its own servers
        // URL.
        String str = AppConfig.buildConfig(context).defaultServersUrl;
        Config config2 = ConfigLoader.getConfig2(context, null);
        if (config2 != null && config2.getServersUrl(context) != null) {
            str = config2.getServersUrl(context);
        }
        // The flag is unboxed outside the try, so a null Boolean throws here.
        if (bool.booleanValue()) {
            str = str + "2";
        }
        UserObjectWrapper userObjectWrapper = new UserObjectWrapper(new UserObject(PreferencesStore.getInstance(context).getUserId(), new Client(AppConfig.configCode), new Location(context)));
        // With base S the URL becomes S2?packageName=P&mnc=M&activeConnection=C. The mnc part is
        // added only when the operator code is non-empty, and activeConnection is added whenever a
        // telephony manager exists.
        String string = new StringBuilder(str).append("?packageName=").append(context.getPackageName()).toString();
        DeviceUtils.getInstance();
        TelephonyManager dataTelephonyManager = DeviceUtils.getDataTelephonyManager(context);
        if (dataTelephonyManager != null) {
            String networkOperator = dataTelephonyManager.getNetworkOperator();
            if (networkOperator != null && !networkOperator.isEmpty()) {
                string = string + "&mnc=" + networkOperator;
            }
            string = new StringBuilder(string).append("&activeConnection=").append(CommonUtils.getConnectionType(context, dataTelephonyManager)).toString();
        }
        try {
            // A synchronous call that blocks the calling thread, so it must run off the main
            // thread, where Android forbids network I/O.
            Response response = HttpClientProvider.getInstance().api.fetchServers(string, userObjectWrapper).execute();
            if (response.isSuccessful()) {
                return ServerLookup.pickBestServer(context, (List) response.body());
            }
            // An "ISP mismatch" error returns an empty Server rather than null. Other failures and
            // any exception return null.
            if (response.errorBody().string().contains("ISP mismatch")) {
                return new Server();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Server pickBestServer(Context context, List list) {
        Server server;
        // The starting bound is 100000 ms; a candidate wins only with a latency above 0 and below
        // the current best. For latencies 120, -1 and 80, -1 is skipped and 80 wins. If none
        // qualify, the server stays null.
        long j = 100000;
        // A single candidate is taken without being measured.
        if (list.size() == 1) {
            server = (Server) list.get(0);
        } else {
            Iterator it = list.iterator();
            server = null;
            while (it.hasNext()) {
                Server server2 = (Server) it.next();
                long durationInMillis;
                // Config code 57 measures latency directly; other codes use the minimum from a
                // ping run, truncated to int.
                if (AppConfig.configCode == 57) {
                    durationInMillis = PingEstimator.measureLatency(server2.Domain);
                } else {
                    durationInMillis = (int) PingEstimator.pingStats(server2.Domain, 3, 2, 2, 0.2d).min;
                }
                if (durationInMillis > 0 && durationInMillis < j) {
                    server = server2;
                    j = durationInMillis;
                }
            }
        }
        // Off Wi-Fi the carrier name is stored on the chosen server; any exception here is
        // ignored.
        if (!CommonUtils.isWifiConnected(context)) {
            try {
                DeviceUtils.getInstance();
                TelephonyManager dataTelephonyManager = DeviceUtils.getDataTelephonyManager(context);
                if (dataTelephonyManager != null) {
                    server.UserISP = dataTelephonyManager.getNetworkOperatorName();
                }
            } catch (Exception e) {
            }
        }
        if (server != null && server.Domain.contains("loadingtest.com")) {
            try {
                // Fetches the trace text over HTTPS and parses each line as key=value.
                String str = (String) HttpClientProvider.getInstance().api.fetchText("https://" + server.Domain + "/cdn-cgi/trace").execute().body();
                HashMap map = new HashMap();
                for (String str2 : str.split("\\r?\\n")) {
                    String[] strArrSplit = str2.split("=");
                    // Lines without exactly one '=' are skipped.
                    if (strArrSplit.length == 2) {
                        map.put(strArrSplit[0], strArrSplit[1]);
                    }
                }
                String str3 = (String) map.get("colo");
                String str4 = (String) map.get("loc");
                // The colo code maps to a city. A missing loc falls back to the colo's country
                // code, so for example DE becomes the English display name Germany. Any failure
                // leaves the server's location as it was.
                if (str3 != null) {
                    server.Location_2.City = (String) ColoLocations.CITIES.get(str3);
                    if (str4 == null) {
                        str4 = (String) ColoLocations.COUNTRIES.get(str3);
                    }
                    server.Location_2.Country = new Locale("", str4).getDisplayCountry(new Locale("en"));
                    server.Location_2.CountryCode = str4;
                }
            } catch (Exception e2) {
            }
        }
        return server;
    }

    /**
     * Returns the response whatever its status, or null when the call throws.
     */
    public static Response requestServerList(Context context) {
        String str = AppConfig.buildConfig(context).defaultServersUrl;
        Config config2 = ConfigLoader.getConfig2(context, null);
        if (config2 != null && config2.getServersUrl(context) != null) {
            str = config2.getServersUrl(context);
        }
        UserObjectWrapper userObjectWrapper = new UserObjectWrapper(new UserObject(PreferencesStore.getInstance(context).getUserId(), new Client(AppConfig.configCode), new Location(context)));
        String string = new StringBuilder(str).append("?packageName=").append(context.getPackageName()).toString();
        DeviceUtils.getInstance();
        TelephonyManager dataTelephonyManager = DeviceUtils.getDataTelephonyManager(context);
        if (dataTelephonyManager != null) {
            String networkOperator = dataTelephonyManager.getNetworkOperator();
            if (networkOperator != null && !networkOperator.isEmpty()) {
                string = string + "&mnc=" + networkOperator;
            }
            string = new StringBuilder(string).append("&activeConnection=").append(CommonUtils.getConnectionType(context, dataTelephonyManager)).toString();
        }
        try {
            return HttpClientProvider.getInstance().api.fetchServers(string, userObjectWrapper).execute();
        } catch (Exception e) {
            return null;
        }
    }
}
