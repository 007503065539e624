/*
 * Builds and sends one connection-issue report as a JSON object, running on whatever thread
 * executes it and reporting progress (0 to 100) to an optional listener. Data is gathered in
 * stages into a single JSONObject: Wi-Fi details when Wi-Fi is connected, router info from UPnP
 * discovery, passive measurements (recent database entries or a live five-second sampling), then
 * device, customer, location and build fields. Most stages catch and log their own failures and go
 * on, so a report can still be sent with sections missing. The finished object is escaped and
 * passed to the store's sendReport; if that returns false, it is saved as a backup row and the
 * listener is told the report was queued.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Models.Probe.Ping;
import com.bradania.android.sdk.Models.UPnPDevice;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Public.Model.ConnectionIssue;
import com.bradania.android.sdk.Public.Model.ReportCompletionResult;
import com.bradania.android.sdk.Room.AppDatabase;

import java.net.InetAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the report inputs given at construction; run() reads them once into locals and does all
 * its work in one pass.
 */
public final class ReportIssueTask implements Runnable {

    /**
     * Supplies the Context through PreferencesStore.getContext and sends the finished report
     * through sendReport.
     */
    public final PreferencesStore issueContext;
    /**
     * Passed to ConnectionIssue.getString for the report. It also picks branches: 10 and 12 skip
     * passive measurements, and some values add a background speed test.
     */
    public final int issueType;
    /**
     * May be null; every progress and completion call is guarded by a null check.
     */
    public final IReportConnectionIssue listener;
    /**
     * Each entry becomes a key of the "AdditionalFields" object. Null or empty means that section
     * is omitted.
     */
    public final HashMap additionalFields;
    public final String phoneNumber;
    public final String comment;

    public ReportIssueTask(PreferencesStore issueContext, IReportConnectionIssue listener, int issueType, HashMap additionalFields, String phoneNumber, String comment) {
        this.issueContext = issueContext;
        this.listener = listener;
        this.issueType = issueType;
        this.additionalFields = additionalFields;
        this.phoneNumber = phoneNumber;
        this.comment = comment;
    }

    @Override
    public final void run() {
        String passiveMeasurementsSource;
        PreferencesStore state = this.issueContext;
        IReportConnectionIssue progressListener = this.listener;
        int reportType = this.issueType;
        HashMap<String, Object> messageMetadata = this.additionalFields;
        String phoneNumber = this.phoneNumber;
        String comment = this.comment;
        AppDatabase appDatabase;
        Location location;
        String networkType;
        JSONObject wifiJsonObject;
        // Progress steps in order are 0, 20, 40, 65, then 65 to 73 during live sampling, 75, 90
        // and 100.
        if (progressListener != null) {
            progressListener.onProgress(0);
        }
        EDebug.l("ReportIssueHelper:collectData - START");
        // The network type, database, location and JSON root are all required later. If any of
        // them fails, the task logs the error and returns without calling onComplete.
        try {
            Context appContext = PreferencesStore.getContext(state);
            networkType = CommonUtils.getConnectionType(appContext, DeviceUtils.getInstance().getDataTelephonyManager(PreferencesStore.getContext(state)));
            appDatabase = AppDatabase.getInstance(PreferencesStore.getContext(state));
            LocationFinder locationFinder = LocationFinder.getInstance(PreferencesStore.getContext(state));
            // Last known location only, so it may be null. The later location, country and city
            // steps must handle a null value.
            location = locationFinder.getBestLastKnownLocation();
            if (progressListener != null) {
                progressListener.onProgress(20);
            }
            wifiJsonObject = new JSONObject();
        } catch (Exception e) {
            EDebug.l(e);
            return;
        }

        boolean wifiConnected;
        // A failed connectivity check counts as not connected, so the Wi-Fi section is skipped
        // rather than ending the task.
        try {
            wifiConnected = CommonUtils.isWifiConnected(PreferencesStore.getContext(state));
        } catch (Exception e) {
            EDebug.l(e);
            wifiConnected = false;
        }

        if (wifiConnected) {
            try {
                WifiManager wifiManager = (WifiManager) PreferencesStore.getContext(state).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                // The DHCP gateway is formatted as a dotted IPv4 string and resolved, so the ping
                // below measures the link to the router.
                String localIp = Formatter.formatIpAddress(dhcpInfo.gateway);
                InetAddress localIpv4Address = InetAddress.getByName(localIp);
                Ping pingResult = CollectorState.pingHost(localIp, localIpv4Address, 3, 5000, 5000, 300.0, 128, 56, true, false);
                // Turns the list text of ping times into a comma-separated string, for example
                // "[1.5, 2.0]" becomes "1.5,2.0".
                String pingTimesString = pingResult.Times.toString().replace("[", "").replace("]", "").replace(", ", ",");
                String ssid = CommonUtils.escapeUnicode(EqualityUtils.normalize(wifiInfo.getSSID()));
                String bssid = CollectorState.getBssid(PreferencesStore.getContext(state));
                // A one-element array lets the receiver and this loop share a completion flag.
                boolean[] flagArr = {false};
                ScanResultReceiver wifiScanListener = new ScanResultReceiver(flagArr, 2);
                PreferencesStore.getContext(state).registerReceiver(wifiScanListener, new IntentFilter("android.net.wifi.SCAN_RESULTS"), Context.RECEIVER_EXPORTED);
                wifiManager.startScan();
                // Polls the shared flag once a second and stops after about ten seconds even if no
                // scan result arrives, then reads whatever results the system has.
                long cumulativeTimeout = System.currentTimeMillis() + (long) 10000;
                while (!flagArr[0] && System.currentTimeMillis() < cumulativeTimeout) {
                    CommonUtils.sleepQuietly((long) 1000);
                    EDebug.l("WifiSpeedTest::Scanning Wifi networks...");
                }
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. This is caught so that case does not skip the rest of the Wi-Fi
                // section.
                try {
                    PreferencesStore.getContext(state).unregisterReceiver(wifiScanListener);
                } catch (
                        IllegalArgumentException e) {
                    EDebug.l(e);
                }

                // Keying by BSSID keeps one entry per access point; if the scan lists a BSSID
                // twice, the later entry wins.
                HashMap wifiNetworksMap = new HashMap<>();
                for (ScanResult result : wifiManager.getScanResults()) {
                    wifiNetworksMap.put(result.BSSID, result);
                }
                String ourBssid = EqualityUtils.normalize(wifiManager.getConnectionInfo().getBSSID());
                if (!wifiNetworksMap.containsKey(ourBssid)) {
                    EDebug.l("@ wifiNetworkList does not contain our BSSID");
                }
                // The connected access point is taken out of the map, so the neighbour count below
                // covers only other networks. If it was not in the scan, its channel and frequency
                // become 0 and UserNetworkStr stays empty.
                ScanResult ourWifi = (ScanResult) wifiNetworksMap.get(ourBssid);
                wifiNetworksMap.remove(ourBssid);
                int ourFrequency = ourWifi != null ? EqualityUtils.getFrequency(ourWifi) : 0;
                int ourChannel = ourWifi != null ? EqualityUtils.getChannel(ourWifi) : 0;
                int ourSignalLevel = wifiManager.getConnectionInfo().getRssi();
                String ourUserNetworkStr = ourWifi != null ? ourChannel + ":" + ourFrequency : "";
                String ourUserNetworkAuth = ourWifi != null ? ourWifi.capabilities : null;
                // Counts neighbouring access points per "channel:frequency" key, so two networks
                // on channel 6 at 2437 give the entry "6:2437" with count 2.
                HashMap neighbourWifis = new HashMap();
                for (ScanResult iRes : (Collection<ScanResult>) wifiNetworksMap.values()) {
                    int curFrequency = EqualityUtils.getFrequency(iRes);
                    int curChannel = EqualityUtils.getChannel(iRes);
                    String nwStr = curChannel + ":" + curFrequency;

                    if (neighbourWifis.containsKey(nwStr)) {
                        neighbourWifis.put(nwStr, ((Integer) neighbourWifis.get(nwStr)) + 1);
                    } else {
                        neighbourWifis.put(nwStr, 1);
                    }
                }

                // Joins the counts as key:count pairs separated by ";", for example
                // "6:2437:2;11:2462:1". The trailing separator is then cut off.
                String neighbourWifisString = "";
                for (String key : (Set<String>) neighbourWifis.keySet()) {
                    neighbourWifisString += key + ":" + neighbourWifis.get(key) + ";";
                }

                if (!neighbourWifisString.isEmpty()) {
                    neighbourWifisString = neighbourWifisString.substring(0, neighbourWifisString.length() - 1);
                }

                // Formatted as received:sent, such as "3:3". It always contains a colon, so the
                // isEmpty check below always passes.
                String packets = pingResult.Received + ":" + pingResult.Sent;
                Integer linkSpeed = CollectorState.getLinkSpeed(PreferencesStore.getContext(state));
                if (linkSpeed != null) {
                    wifiJsonObject.put("LinkSpeed", linkSpeed);
                }
                // Each optional Wi-Fi value is added only when present and non-empty, so the
                // server sees missing keys rather than blank strings.
                if (!bssid.isEmpty()) {
                    wifiJsonObject.put("BSSID", bssid);
                }
                if (!ssid.isEmpty()) {
                    wifiJsonObject.put("SSID", ssid);
                }
                if (!packets.isEmpty()) {
                    wifiJsonObject.put("Packets", packets);
                }
                if (!pingTimesString.isEmpty()) {
                    wifiJsonObject.put("Pings", pingTimesString);
                }
                if (!neighbourWifisString.isEmpty()) {
                    wifiJsonObject.put("NeighbourWifis", neighbourWifisString);
                }
                if (ourUserNetworkAuth != null && !ourUserNetworkAuth.isEmpty()) {
                    wifiJsonObject.put("UserNetworkAuth", ourUserNetworkAuth);
                }
                if (!ourUserNetworkStr.isEmpty()) {
                    wifiJsonObject.put("UserNetworkStr", ourUserNetworkStr);
                }
                wifiJsonObject.put("WifiSignalLevel", ourSignalLevel);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

        // An exception from the listener's progress callback ends the task here without a
        // completion callback.
        try {
            if (progressListener != null) {
                progressListener.onProgress(40);
            }
        } catch (Exception e) {
            EDebug.l(e);
            return;
        }

        try {
            String routerInfoString = "";

            // Discovery runs in the background. A fixed four-second sleep gives devices time to
            // answer before the device list and errors are read.
            UPnPDiscovery upnpInfo = new UPnPDiscovery(PreferencesStore.getContext(state));
            upnpInfo.start();
            Thread.sleep(4000);
            String upnpErrorMsg = "";
            if (!upnpInfo.getErrors().isEmpty()) {
                upnpErrorMsg = "|ERROR=" + upnpInfo.getErrors();
            }

            // Values stay null when no device is found, so the router string then holds only error
            // parts.
            String friendlyName = null;
            String modelName = null;
            String modelNumber = null;
            String manufacturer = null;
            if (upnpInfo.devices.isEmpty()) {
                upnpErrorMsg += "|ERROR=Devices not found";
            } else {
                UPnPDevice device = upnpInfo.findDevice(PreferencesStore.getContext(state));
                if (device != null) {
                    friendlyName = device.getFriendlyName();
                    modelName = device.getModelName();
                    modelNumber = device.getModelNumber();
                    manufacturer = device.getManufacturer();
                }
            }
            // Builds a pipe-delimited string such as "|FriendlyName=Home|ModelName=X|ERROR=Devices
            // not found". Discovery errors are always placed after the device fields.
            if (friendlyName != null && !friendlyName.isEmpty()) {
                routerInfoString += "|FriendlyName=" + friendlyName;
            }
            if (manufacturer != null && !manufacturer.isEmpty()) {
                routerInfoString += "|Manufacturer=" + manufacturer;
            }
            if (modelName != null && !modelName.isEmpty()) {
                routerInfoString += "|ModelName=" + modelName;
            }
            if (modelNumber != null && !modelNumber.isEmpty()) {
                routerInfoString += "|ModelNumber=" + modelNumber;
            }
            if (!upnpErrorMsg.isEmpty()) {
                routerInfoString += upnpErrorMsg;
            }
            if (!routerInfoString.isEmpty()) {
                wifiJsonObject.put("Router", routerInfoString);
            }
        } catch (Throwable t) {
            EDebug.l(t);
        }

        Exception e;
        if (progressListener != null) {
            try {
                progressListener.onProgress(65);
            } catch (Exception e2) {
                e = e2;
                EDebug.l(e);
                return;
            }
        }

        // For report types other than 10 and 12, passive measurements are attached along with a
        // marker showing whether they came from the database ("DB") or were sampled live ("RT").
        if (reportType != 10 && reportType != 12) {
            try {
                JSONArray passiveMeasurements = new JSONArray();
                JSONObject passiveJsonObject = new JSONObject();
                // Only entries stored in the last 60 seconds count; if there are none, data is
                // collected live instead.
                List<BackupLogEntry> measurements = appDatabase.getMeasurementDao().findSince(System.currentTimeMillis() - 60000);

                if (!measurements.isEmpty()) {
                    // Take measurements from database
                    passiveMeasurementsSource = "DB";
                    Iterator it = measurements.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }

                        // Each stored entry is parsed and converted on its own. A malformed entry
                        // is logged and skipped, and results that convert to an empty object are
                        // dropped.
                        BackupLogEntry backupLogEntry = (BackupLogEntry) it.next();
                        try {
                            JSONObject data = new JSONObject(backupLogEntry.data);
                            JSONObject transformedData = PreferencesStore.convertSubscriptions(state, data);
                            if (transformedData.length() > 0) {
                                passiveMeasurements.put(transformedData);
                            }
                        } catch (Exception e4) {
                            EDebug.l(e4);
                        }
                    }
                } else {
                    // No measurements in database, collecting on the fly
                    passiveJsonObject.put("StartTimestamp", System.currentTimeMillis());

                    // The collector objects are created once and started in every round, so each
                    // one gathers samples across all five rounds before filling the result.
                    NetworkModule networkCollector = new NetworkModule(PreferencesStore.getContext(state), 2);
                    CellMetricsModule cellMetricsCollector = new CellMetricsModule(PreferencesStore.getContext(state), 1);
                    NetworkModule networkCollector2 = new NetworkModule(PreferencesStore.getContext(state), 1);
                    CellMetricsModule cellMetricsCollector2 = new CellMetricsModule(PreferencesStore.getContext(state), 0);
                    BackgroundTask backgroundTask = new BackgroundTask(PreferencesStore.getContext(state));

                    List pStatePerSIMList = PState.getPStatePerSIMList(PreferencesStore.getContext(state));
                    PState[] states = (PState[]) pStatePerSIMList.toArray(new PState[0]);

                    // Five rounds about one second apart. Progress moves 65, 67, 69, 71, 73 as i
                    // goes from 0 to 4.
                    for (int i = 0; i < 5; i++) {
                        if (progressListener != null) {
                            progressListener.onProgress(((i * 2) + 65));
                        }
                        // Each SIM's state is refreshed before the collectors run, so every round
                        // sees current per-SIM data.
                        for (PState pstate : states) {
                            pstate.generateNewState(PreferencesStore.getContext(state));
                        }
                        networkCollector.start(location, states);
                        cellMetricsCollector.start(location, states);
                        networkCollector2.start(location, states);
                        cellMetricsCollector2.start(location, states);
                        backgroundTask.start(location, states);
                        CommonUtils.sleepQuietly(1000);
                    }

                    passiveJsonObject.put("FinishTimestamp", System.currentTimeMillis());

                    // Per-SIM states and all collectors write into one shared object, which is
                    // stored under "Subscriptions" with the start and finish timestamps.
                    JSONObject moduleResults = new JSONObject();
                    for (PState pstate : states) {
                        pstate.fillJson(moduleResults);
                    }

                    networkCollector.fillJsonResult(moduleResults);
                    cellMetricsCollector.fillJsonResult(moduleResults);
                    networkCollector2.fillJsonResult(moduleResults);
                    cellMetricsCollector2.fillJsonResult(moduleResults);
                    backgroundTask.fillJsonResult(moduleResults);

                    passiveJsonObject.put("Subscriptions", moduleResults);

                    passiveMeasurements.put(passiveJsonObject);

                    passiveMeasurementsSource = "RT";
                }
                wifiJsonObject.put("PassiveMeasurements", passiveMeasurements);
                wifiJsonObject.put("PassiveMeasurementsSource", passiveMeasurementsSource);
            } catch (Exception e3) {
                EDebug.l(e3);
            }
        }

        try {
            if (progressListener != null) {
                progressListener.onProgress(75);
            }

            if (messageMetadata != null && !messageMetadata.isEmpty()) {
                try {
                    // Metadata values are copied as they are and then string-escaped before being
                    // nested under "AdditionalFields".
                    JSONObject additionalFields = new JSONObject();
                    for (String key : messageMetadata.keySet()) {
                        additionalFields.put(key, messageMetadata.get(key));
                    }
                    wifiJsonObject.put("AdditionalFields", CommonUtils.escapeJsonStrings(additionalFields));
                } catch (Exception e3) {
                    EDebug.l(e3);
                }
            }

            // Subscription IDs are always added; phone count, customer tag and customer ID are
            // added only when available.
            wifiJsonObject.put("DefaultSubId", DeviceUtils.getInstance().defaultSubscriptionId());
            wifiJsonObject.put("DefaultDataSubId", DeviceUtils.getInstance().defaultDataSubscriptionId());
            Context appContext = PreferencesStore.getContext(state);
            Integer phoneCount = DeviceUtils.getInstance().phoneCount(appContext);
            if (phoneCount != null) {
                wifiJsonObject.put("PhoneCount", phoneCount);
            }

            String customerTag = PreferencesStore.getInstance(PreferencesStore.getContext(state)).getCustomerTag();
            if (customerTag != null && !customerTag.isEmpty()) {
                wifiJsonObject.put("CustomerTag", customerTag);
            }
            String customerId = PreferencesStore.getInstance(PreferencesStore.getContext(state)).getCustomerId();
            if (customerId != null && !customerId.isEmpty()) {
                wifiJsonObject.put("CustomerID", customerId);
            }

            String osVersion = CommonUtils.getOsVersion();
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                wifiJsonObject.put("PhoneNumber", phoneNumber);
            }
            if (comment != null && !comment.isEmpty()) {
                wifiJsonObject.put("Comment", CommonUtils.escapeUnicode(comment));
            }
            if (osVersion != null && !osVersion.isEmpty()) {
                wifiJsonObject.put("OS", osVersion);
            }
            // Location fields are rounded to 5 places for coordinates and altitude, and 2 places
            // for accuracy and speed. The whole object is skipped when no last location was found.
            if (location != null) {
                JSONObject locationJson = new JSONObject();
                locationJson.put("Latitude", CommonUtils.roundDouble(5, location.getLatitude()));
                locationJson.put("Longitude", CommonUtils.roundDouble(5, location.getLongitude()));
                locationJson.put("Accuracy", CommonUtils.roundDouble(2, location.getAccuracy()));
                locationJson.put("Provider", location.getProvider());
                locationJson.put("Altitude", CommonUtils.roundDouble(5, location.getAltitude()));
                locationJson.put("Speed", CommonUtils.roundDouble(2, location.getSpeed()));
                wifiJsonObject.put("Location", locationJson);
            }
        } catch (Exception e5) {
            EDebug.l(e5);
            return;
        }

        try {
            Context appContext = PreferencesStore.getContext(state);
            // Country and city are looked up from the same possibly-null location. Either one is
            // added only when non-empty.
            String countryCode = LocationUtils.getCountryCode2(appContext, location);

            Context appContext2 = PreferencesStore.getContext(state);
            String cityName = LocationUtils.getCityName(appContext2, location);

            if (countryCode != null && !countryCode.isEmpty()) {
                wifiJsonObject.put("CountryCode", countryCode);
            }
            if (cityName != null && !cityName.isEmpty()) {
                wifiJsonObject.put("CityName", cityName);
            }

            Context appContext3 = PreferencesStore.getContext(state);
            // Charging is encoded as 1 or 0 and left out when the state is unknown.
            Boolean charging = CommonUtils.isCharging2(appContext3);

            if (charging != null) {
                wifiJsonObject.put("Charging", charging ? 1 : 0);
            }

            Context appContext4 = PreferencesStore.getContext(state);
            // When the country is treated as a GDPR country, the stored unique ID is replaced with
            // "NONE" in the report.
            Boolean isGdprCountry = GdprChecker.isGdprCountry(appContext4, countryCode);

            String uniqueId;

            if (isGdprCountry) {
                uniqueId = "NONE";
            } else {
                Context appContext5 = PreferencesStore.getContext(state);
                uniqueId = PreferencesStore.getInstance(appContext5).getUniqueId();
            }

            wifiJsonObject.put("ActiveConnection", networkType);
            wifiJsonObject.put("OS", "Android");
            wifiJsonObject.put("Timestamp", System.currentTimeMillis());
            wifiJsonObject.put("Brand", Build.BRAND);
            wifiJsonObject.put("Device", Build.DEVICE);
            wifiJsonObject.put("Hardware", Build.HARDWARE);
            wifiJsonObject.put("BuildId", Build.ID);
            wifiJsonObject.put("Manufacturer", Build.MANUFACTURER);
            wifiJsonObject.put("Model", Build.MODEL);
            wifiJsonObject.put("PackageName", PreferencesStore.getContext(state).getPackageName());

            wifiJsonObject.put("UniqueID", uniqueId);
            // The version field joins a fixed SDK version with the host app's version name,
            // separated by "|".
            wifiJsonObject.put("Version", "4.2.299|" + AppVersionHelper.getAppVersionName(PreferencesStore.getContext(state)));
            // Combines the API level and release string, for example "33|13".
            wifiJsonObject.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
            wifiJsonObject.put("ConnectionIssue", ConnectionIssue.getString(reportType));

            if (progressListener != null) {
                progressListener.onProgress(90);
            }

            // The listed report types always get a background speed test, and type 9 gets one only
            // when the active connection is "5G". Both use four-second upload and download phases.
            if (reportType == 6 || reportType == 5 || reportType == 13 || reportType == 7 || reportType == 11 || reportType == 10) {
                wifiJsonObject.put("BgSpeedTestResult", BackgroundSpeedTest.getBgSpeedResult(PreferencesStore.getContext(state), "upTime=4000|downTime=4000", null));
            } else if (reportType == 9 && networkType.contentEquals("5G")) {
                wifiJsonObject.put("BgSpeedTestResult", BackgroundSpeedTest.getBgSpeedResult(PreferencesStore.getContext(state), "upTime=4000|downTime=4000", null));
            }

            // Escaping is applied to the whole object last, so every string added above is
            // covered.
            wifiJsonObject = CommonUtils.escapeJsonStrings(wifiJsonObject);

            // A false result falls back to storing the same JSON text as a "logConnectionIssue"
            // backup row, and the listener gets REPORT_QUEUED instead of REPORT_SENT.
            boolean resultSent = state.sendReport(wifiJsonObject.toString(), Integer.MAX_VALUE);
            if (!resultSent) {
                BackupLogEntry entry = new BackupLogEntry();
                entry.timestamp = System.currentTimeMillis();
                entry.type = "logConnectionIssue";
                entry.data = wifiJsonObject.toString();
                appDatabase.getMeasurementDao().insertAll(entry);
                EDebug.l("ReportIssueHelper:collectData - inserted to DB!");
                EDebug.l("ReportIssueHelper:collectData: JSON -> " + entry.data);

                if (progressListener != null) {
                    progressListener.onProgress(100);
                    progressListener.onComplete(ReportCompletionResult.REPORT_QUEUED);
                }
            } else if (progressListener != null) {
                progressListener.onProgress(100);
                progressListener.onComplete(ReportCompletionResult.REPORT_SENT);
            }
        } catch (Exception e6) {
            e = e6;
            EDebug.l(e);
        }
    }
}
