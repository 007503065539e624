package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;
import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The Akamai latency test that AkamaiWorker runs: its state (the input Bundle in surface, the
 * location helper in provider, the UDP task in cache or the TCP task in encoder, the side thread in
 * worker), its end (stop) and its report and upload (submitTestResult, sendToLogA: POST /loga, else
 * a "logA" backup row). Moved out of AkamaiReporter, whose other members belong to unrelated
 * libraries.
 */
public final class AkamaiLatencyTest {
    public Object location;
    public PlaybackController3 provider;
    public Object context;

    public Object listener;
    public Object cache;
    public Object encoder;

    public Object surface;
    public Object worker;

    /**
     * Stops the test
     */
    public void stop(boolean forceStop) {
        // Location requests stop first, then the worker thread is interrupted, and the listener
        // hears of the end last.
        if (provider != null) {
            ((PlaybackController3) provider).stop();
        }

        if (worker != null) {
            ((Thread) worker).interrupt();
        }

        if (listener != null) {
            ((TestListener) listener).onTestEnd(forceStop);
        }
    }

    public static void submitTestResult(AkamaiLatencyTest akamaiReporter, TestConfig testConfig) {
        try {
            TestReport result = new TestReport();
            TreeMap<Integer, String> traceroute = testConfig.getTraceResults();
            PingSample[] pinSamples = testConfig.getPingSamples();

            // Server
            result.setHost(testConfig.getHost());
            InetAddress dns = null;
            try {
                // This lookup blocks. When it fails, the report just has no host address.
                dns = InetAddress.getByName(testConfig.getHost());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            if (dns != null) {
                result.setHostAddress(dns.getHostAddress());
            }
            result.setTestId(testConfig.getTestId());
            result.setTestType(testConfig.getTestType());

            // Network
            NetworkInfo2 networkInfo = new NetworkInfo2();
            String cityName = LocationUtils.getCityName((Context) akamaiReporter.context, (Location) akamaiReporter.location);
            networkInfo.setCityName(cityName);

            TelephonyManager telephonyManager = DeviceUtils.getInstance().getTelephonyManager((Context) akamaiReporter.context);
            String netType = CommonUtils.getConnectionType((Context) akamaiReporter.context, telephonyManager);
            networkInfo.setConnectionType(netType);

            Location loc = (Location) akamaiReporter.location;
            String countryCode = LocationUtils.getCountryCode2((Context) akamaiReporter.context, loc);

            networkInfo.setCountryCode(countryCode);
            String dnsResolverIp = "";
            try {
                // The resolver address is the last "ip" value of the returned JSON. A run or test
                // points the lookup elsewhere with -Dbradania.sdk.ednsUrl.
                String ip = CollectorState.fetchUrl(System.getProperty("bradania.sdk.ednsUrl", "https://edns.ip-api.com/json"), 4096L);
                if (!ip.isEmpty() && ip.contains("\"dns\"") && ip.contains("\"ip\": \"")) {
                    dnsResolverIp = ip.substring(ip.lastIndexOf("\"ip\": \"") + 7, ip.lastIndexOf("\""));
                }
            } catch (Exception e) {
                EDebug.log(e, "GetDNSResolverIP");
            }

            networkInfo.setDnsResolverIp(dnsResolverIp);

            // A location must be set by now. A null location throws here, and the outer catch
            // stops the test as forced without sending anything.
            int locationAccuracy = (int) ((Location) akamaiReporter.location).getAccuracy();
            networkInfo.setAccuracy(locationAccuracy);

            String ipAddress = CollectorState.getIpAddress("");
            networkInfo.setIpAddress(ipAddress);

            networkInfo.setLatitude((float) ((Location) akamaiReporter.location).getLatitude());
            networkInfo.setLongitude((float) ((Location) akamaiReporter.location).getLongitude());

            networkInfo.fillLocale();

            String uniqueId = PreferencesStore.getInstance((Context) akamaiReporter.context).getUniqueId();
            networkInfo.setUniqueId(uniqueId);

            networkInfo.fillBrowserInfo();

            // Probe Settings
            ProbeSettings settings = new ProbeSettings();
            settings.setPacketCount(testConfig.getPacketCount());
            settings.setPacketSize(testConfig.getPacketSize());
            // This is integer division. 3 packets per second gives 333 ms, more than 1000 gives 0,
            // and 0 throws ArithmeticException, which the outer catch turns into a forced stop.
            int interval = 1000 / testConfig.getPacketsPerSecond().intValue();
            settings.setIntervalMs(interval);
            settings.setTimeout(testConfig.getTimeout());
            settings.setTtl(testConfig.getTtl());

            // Ping results
            ArrayList<String> pingSamplesList = new ArrayList<>();
            if (pinSamples != null) {
                for (int i = 0; i < pinSamples.length; i++) {
                    PingSample sample = pinSamples[i];
                    if (sample == null) {
                        continue;
                    }

                    short idx = sample.sequence;

                    Object sequenceText = (idx != -1) ? (Object) idx : "";

                    // The record layout is index|status|replied|sequence|time. The index is the
                    // array position, so gaps left by null samples stay visible. A sequence of -1
                    // marks no reply, which gives false and an empty sequence field.
                    String pingRes = i + "|";
                    pingRes += sample.status + "|";
                    pingRes += (idx != -1) + "|";
                    pingRes += sequenceText + "|";

                    // Microseconds are truncated to whole milliseconds and then divided by 1000,
                    // so 23456 µs becomes 23 ms, written as 0.023. With no reply the last field
                    // stays empty after the trailing "|".
                    if (sample.receiveTime != -1)
                        pingRes += TimeUnit.MILLISECONDS.convert(sample.receiveTime - sample.sendTime, TimeUnit.MICROSECONDS) / 1000.0d;

                    EDebug.log(pingRes);
                    pingSamplesList.add(pingRes);
                }
            }

            // Traceroute result
            ArrayList<String> tracerouteSamplesList = new ArrayList<>();

            if (traceroute != null && !traceroute.isEmpty()) {
                // TreeMap iterates in ascending key order, so hops are reported in order.
                for (Integer i : traceroute.keySet()) {
                    try {
                        String tracerouteItem = traceroute.get(i);
                        // Entries have the form hop|text. Entries without a "|" and ping header or
                        // summary lines are dropped.
                        String[] tracerouteResultSplitted = tracerouteItem.split("\\|");

                        boolean isTime = false;

                        if (tracerouteResultSplitted.length <= 1) {
                            continue;
                        }

                        if (tracerouteResultSplitted[1].contains("statistics")) {
                            continue;
                        }
                        if (tracerouteResultSplitted[1].contains("min/avg/max/mdev")) {
                            continue;
                        }
                        if (tracerouteResultSplitted[1].contains("bytes of data.")) {
                            continue;
                        }
                        if (tracerouteResultSplitted[1].contains(" packets transmitted, ")) {
                            continue;
                        }

                        // Produces hop|true|12.3 for timed lines and hop|false| for the rest.
                        String tracerouteRes = tracerouteResultSplitted[0] + "|";
                        if (tracerouteResultSplitted[1].contains("time=")) {
                            isTime = true;
                        }
                        tracerouteRes += isTime + "|";

                        if (tracerouteResultSplitted[1].contains("time=")) {

                            // The time is read between the last "time=" and the last "ms". "...
                            // ttl=57 time=12.3 ms" yields "12.3 ", which Float.valueOf accepts
                            // after trimming. A parse failure drops only this entry, through the
                            // inner catch.
                            int start = tracerouteResultSplitted[1].lastIndexOf("time=");

                            String itemToContain = "ms";

                            int end = tracerouteResultSplitted[1].lastIndexOf(itemToContain);

                            if (start < 0 || end < 0) {
                                continue;
                            }
                            tracerouteRes += Float.valueOf(tracerouteResultSplitted[1].substring(start + 5, end));
                        }

                        tracerouteSamplesList.add(tracerouteRes);
                    } catch (Exception e) {
                        EDebug.log(e);
                    }
                }
            }

            // Server Info
            ServerInfo2 serverInfo = new ServerInfo2();
            serverInfo.setHostName(testConfig.getServerHostName());
            serverInfo.setCity(testConfig.getServerCity());
            serverInfo.setCountry(testConfig.getServerCountry());
            serverInfo.setId(0);
            serverInfo.setProvider(testConfig.getServerProvider());

            result.setNetworkInfo(networkInfo);
            result.setProbeSettings(settings);
            result.setPingResults(pingSamplesList);
            result.setTraceResults(tracerouteSamplesList);
            result.setServerInfo(serverInfo);
            result.setTimestamp(testConfig.getTimestamp());

            EDebug.log("JSON -> " + new Gson().toJson(result));

            // First attempt, since retries are counted from 0.
            akamaiReporter.sendToLogA((Context) akamaiReporter.context, result, 0);

        } catch (Exception e) {
            // Any failure while building the report stops the test as forced, and nothing is sent.
            EDebug.log(e);
            akamaiReporter.stop(true);
        }
    }

    public void sendToLogA(Context context, TestReport result, int retry) {
        HttpURLConnection c = null;
        JSONObject inputData = new JSONObject();
        int responseCode = -1;
        this.context = context;
        try {
            EDebug.log("AkamaiTest::SendToLogA - START");

            String urlReq = AppConfig.buildConfig(context).serverUrl;

            String url = ConfigLoader.getSendResultsUrl(context);
            if (url != null) {
                urlReq = url;
            }
            urlReq += "/loga";
            EDebug.log("AkamaiTest:SendToLogA: URL -> " + urlReq);

            URL u = new URL(urlReq);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.setChunkedStreamingMode(0);
            c.setDoOutput(true);
            c.setDoInput(true);

            c.setConnectTimeout(60000);
            c.setReadTimeout(60000);

            // Location
            if (this.location == null) {
                // The one-element array gives the callback a place to put its result. A location
                // that arrives is kept in this.location, so later retries skip the wait; if none
                // arrives it stays null.
                Location[] location = new Location[]{null};
                // Get location from provider
                ((PlaybackController3) provider).onEvent(new LocationResultCallback(location));
                for (int i = 0; i < 8; i++) { // wait up to 8 seconds (8 * 1000 ms) for a location
                    if (location[0] == null) {
                        CommonUtils.sleepQuietly(1000L);
                    } else {
                        break;
                    }
                }
                this.location = location[0];
            }

            String os = CommonUtils.getOsVersion();
            String countryCode = LocationUtils.getCountryCode2(context, (Location) this.location);
            String cityName = LocationUtils.getCityName(context, (Location) this.location);
            String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;

            String packageName = context.getPackageName();
            String rssi = ProbeCommands.getRssi(context);
            String bssid = CollectorState.getBssid(context);

            String simOperator = "", networkOperator = "", networkTypeNew = "", networkType = "";

            TelephonyManager telephonyManager = DeviceUtils.getInstance().getTelephonyManager(context);

            if (telephonyManager != null) {
                simOperator = telephonyManager.getSimOperator();
                networkOperator = telephonyManager.getNetworkOperator();
                networkTypeNew = ProbeCommands.getCellularType(context, telephonyManager);
                networkType = CommonUtils.getConnectionType(context, telephonyManager);
            }

            GsmCellLocation gsm = null;

            try {
                // A null telephonyManager throws here. The empty catch leaves gsm null, so the
                // cell fields are left out.
                CellLocation cellInf = telephonyManager.getCellLocation();
                if (cellInf instanceof GsmCellLocation) {
                    gsm = (GsmCellLocation) cellInf;
                }
            } catch (Exception e) {
            }

            String gsmCid = null, gsmLac = null, gsmPsc = null;

            if (gsm != null) {
                gsmCid = gsm.getCid() + "";
                gsmLac = gsm.getLac() + "";
                gsmPsc = gsm.getPsc() + "";
            }

            String signalStrength = ProbeCommands.getSignalStrength(context);

            HashMap lteInfo = ProbeCommands.getCellInfo(context);

            Boolean isCharging = CommonUtils.isCharging2(context);

            // Optional fields are added only when present and non-empty, so missing values are
            // omitted from the JSON instead of sent blank.
            if (isCharging != null) {
                inputData.put("Charging", isCharging ? 1 : 0);
            }
            if (this.location != null) {
                inputData.put("Lat", ((Location) this.location).getLatitude());
                inputData.put("Lon", ((Location) this.location).getLongitude());
                inputData.put("Acc", ((Location) this.location).getAccuracy());
            }

            if (countryCode != null && !countryCode.isEmpty())
                inputData.put("CountryCodeL", countryCode);

            if (cityName != null && !cityName.isEmpty())
                inputData.put("CityName", cityName);

            if (os != null && !os.isEmpty())
                inputData.put("OS", os);
            if (networkOperator != null && !networkOperator.isEmpty())
                inputData.put("NetworkOperator", networkOperator);

            if (simOperator != null && !simOperator.isEmpty())
                inputData.put("SimOperator", simOperator);

            if (networkTypeNew != null && !networkTypeNew.isEmpty())
                inputData.put("CellularType", networkTypeNew);

            if (rssi != null && !rssi.isEmpty())
                inputData.put("RSSI", rssi);

            if (gsmCid != null && !gsmCid.isEmpty()) {
                inputData.put("CID", gsmCid);
            }

            if (gsmLac != null && !gsmLac.isEmpty()) {
                inputData.put("LAC", gsmLac);
            }

            if (gsmPsc != null && !gsmPsc.isEmpty()) {
                inputData.put("PSC", gsmPsc);
            }

            Integer linkSpeed = CollectorState.getLinkSpeed(context);
            if (linkSpeed != null) {
                inputData.put("LinkSpeed", linkSpeed);
            }

            // Cell info entries go in at the top level, and a key equal to one already set
            // replaces it.
            if (lteInfo != null && !lteInfo.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) lteInfo.entrySet()) {
                    inputData.put((String) entry.getKey(), entry.getValue());
                }
            }

            if (signalStrength != null && !signalStrength.isEmpty()) {
                inputData.put("SignalStrengthString", signalStrength);
            }

            // Without Wi-Fi there is no BSSID (null), and the field is left out.
            if (bssid != null && !bssid.isEmpty()) {
                inputData.put("BSSID", bssid);
            }

            // Where the policy hides it for the country, "NONE" is sent in place of the stored
            // unique id.
            boolean hideUniqueId = GdprChecker.isGdprCountry(context, countryCode);
            String uniqueID = hideUniqueId ? "NONE" : PreferencesStore.getInstance(context).getUniqueId();
            Gson parser = new Gson();
            String jsonResult = parser.toJson(result);
            EDebug.log(jsonResult);

            inputData.put("ActiveConnection", networkType);
            inputData.put("DeviceInfo", deviceInfo);
            inputData.put("PackageName", packageName);
            inputData.put("TestResult", PayloadUtils.compress(jsonResult));
            inputData.put("UniqueID", uniqueID);
            inputData.put("Version", "4.2.299|" + AppVersionHelper.getAppVersionName(context));
            inputData.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);

            // The attempt number is sent, starting at 0.
            inputData.put("Retry", String.valueOf(retry));

            DataOutputStream wr = new DataOutputStream(c.getOutputStream());

            String data = inputData.toString();
            data = data.replace("\\\\u", "\\u");

            EDebug.log("AkamaiTest:: -> SendToLogA: Prepared data -> " + data);

            wr.writeBytes(data);
            wr.flush();
            wr.close();

            responseCode = c.getResponseCode();

            EDebug.log("AkamaiTest::SendToLogA:Response:" + c.getResponseMessage());
            EDebug.log("AkamaiTest::SendToLogA:Retry:" + retry + ":" + responseCode);

            if (result.getResults() != null) {
                result.getResults().size();
            }

            if (result.getErrors() != null) {
                result.getErrors().size();
            }

            // Reached whenever a response code was read, whether or not it is 200.
            this.stop(false);

        } catch (Exception e) {
            EDebug.log(e, "AkamaiTest::SendToLogA: %d", retry);
        } finally {

            if (c != null) {
                c.disconnect();
            }
        }

        // Up to four attempts in all (retry 0 to 3), made one right after another. An exception
        // leaves responseCode at -1, which also counts as a failure.
        if (responseCode != 200 && retry < 3) {
            int retryNew = retry + 1;
            EDebug.log("AkamaiTest::SendToLogA:Retry:" + retryNew + ":" + responseCode);
            sendToLogA(context, result, retryNew);
        } else if (responseCode != 200 && retry == 3) {

            // After the last failed attempt the payload is stored locally as a "logA" entry, but
            // only when a location is known.
            if (this.location != null) {

                EDebug.log("! AkamaiTest::BACKUP! -> " + inputData.toString());
                try {
                    // The Backup timestamp goes only into the stored copy.
                    inputData.put("Backup", System.currentTimeMillis());

                    BackupLogEntry backup = new BackupLogEntry(0);
                    backup.timestamp = System.currentTimeMillis();
                    backup.type = "logA";
                    backup.data = inputData.toString();

                    BackupLogEntry[] backups = new BackupLogEntry[1];
                    backups[0] = backup;

                    AppDatabase.getInstance(context).getMeasurementDao()
                            .insertAll(backups);

                } catch (Exception ee) {
                    EDebug.log(ee);
                }
                this.stop(false);
            }
        }
    }
}
