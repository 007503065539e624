/*
 * Measures Wi-Fi throughput between the device and its gateway. startAsync starts run on a new
 * thread, and run starts three UDP sender threads plus sampler and monitor threads aimed at the
 * router address. It computes a speed every ~100 ms, posts progress, warnings and results through
 * postMessage, and sets the unstable, slow and congested flags by comparing the speed with link
 * speed and a recent internet result. It then builds a JSON log and uploads it through
 * sendLogWithRetry, which stores it locally after the last failed attempt; sendBackupLog resends
 * such a stored payload. The sample lists are shared with the sampler threads, and the cancelled
 * flag stops the test between steps.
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
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.bradania.android.sdk.Models.Probe.Ping;
import com.bradania.android.sdk.Models.UPnPDevice;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.Public.WifiSpeedTestError;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.WifiSpeedTestResult;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class WifiSpeedTester implements Runnable {
   /**
    * Entries are Double[] pairs: [0] is summed as a byte count by getDumpDeviceTotalBytes and [1]
    * is averaged as a speed by getDumpAverageSpeed; run replaces the list at the start of every
    * test.
    */
   public ArrayList dumpDeviceSamples;
   public boolean dumpMonitorActive;
   public Thread dumpMonitorThread;
   /**
    * run only ever sets these three flags to true and prepareAndSendLog reads them, so on a reused
    * instance they keep the values from an earlier test.
    */
   public boolean isCongestedWifi;
   public boolean isSlowWifi;
   public boolean isUnstableWifi;
   /**
    * Read by run for its newest value each tick, and also used for the deviation check at the end
    * of the test.
    */
   public ArrayList linkSpeedSamples;
   public boolean linkSamplingActive;
   public Thread linkSamplerThread;
   /**
    * Compared against -1 as "no hint"; startAsync sets it from an internet result younger than 5
    * s, and run uses it to raise the shown speed after 70% progress and to decide the slow flag.
    */
   public float maxSpeedHint;
   /**
    * A value of -1 turns off transfer-based progress; otherwise progress is also measured as whole
    * MiB sent against this many MiB.
    */
   public double maxTransferMb;
   public boolean pingSamplingActive;
   public Thread pingSamplerThread;
   public ArrayList procWifiSamples;
   public ArrayList rssiSamples;
   public ArrayList speedSamples;
   /**
    * Divides elapsed time to give progress, so it must be positive; it also bounds the main loop,
    * which includes the 2 s warm-up.
    */
   public int testDurationMs;
   /**
    * Same Double[] layout as dumpDeviceSamples: [0] bytes, [1] speed.
    */
   public ArrayList trafficStatSamples;
   public Context appContext;
   public WifiSpeedTestListener listener;
   public MessageHandler handler;
   /**
    * Volatile so the test thread sees a change made from another thread; run checks it before each
    * tick, so a cancel takes effect within about one 100 ms sleep.
    */
   public volatile boolean cancelled;
   /**
    * Taken from SpeedTestTask.lastResult at start; run also uses its router ping samples if it is
    * under 60 s old.
    */
   public SpeedTestResult lastResult;
   public Thread testThread;

   // Limits the change to +/-10% of the previous speed once a speed is known
   public static double clampSpeed(double lastSpeed, double newSpeed) {
      // Example: last 50, new 60 gives 55; new 40 gives 45; new 52 stays 52. A last speed of 0 or
      // below returns the new value unchanged, which is how the first computed speed is accepted
      // as is.
      return lastSpeed <= 0.0D?newSpeed:(newSpeed > lastSpeed * 1.1D?lastSpeed * 1.1D:(newSpeed < lastSpeed * 0.9D?lastSpeed * 0.9D:newSpeed));
   }

   /**
    * Posts the JSON to the endpoint plus "/logw". Non-200 answers, including exceptions (code
    * stays -1), recurse with retryCount+1, so a call starting at 0 makes up to four attempts.
    * After the fourth fails, the payload is stored as a BackupLogEntry for sendBackupLog. It
    * blocks on the network, so it runs on the test thread.
    */
   public static void sendLogWithRetry(Context context, JSONObject logData, int retryCount) {
      int responseCode = -1;
      HttpURLConnection connection = null;

      try {
         // Overwritten on every attempt, so the server sees which attempt delivered the log.
         logData.put("Retry", String.valueOf(retryCount));
         logData = CommonUtils.escapeJsonStrings(logData);
         String endpoint = AppConfig.buildConfig(context).serverUrl;
         // A configured send-results URL replaces the built-in server URL.
         String sendResultsUrl = ConfigLoader.getSendResultsUrl(context);
         if(sendResultsUrl != null) {
            endpoint = sendResultsUrl;
         }

         // When the target is the default logger host and logs are not allowed, it returns with no
         // retry and no backup copy.
         if(endpoint.contains("probeapilogger.sdkservice.example") && !AppConfig.buildConfig(context).sendLogsAllowed) {
            EDebug.log("WifiSpeedTest::sendToLogW - permission denied");
            return;
         }

         EDebug.log("WifiSpeedTest:sendToLogW: URL -> " + endpoint + "/logw");
         URL url = new URL(endpoint + "/logw");
         connection = (HttpURLConnection)url.openConnection();
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Content-Type", "application/json");
         // Zero asks HttpURLConnection for its default chunk size, so the body is streamed without
         // a Content-Length.
         connection.setChunkedStreamingMode(0);
         connection.setDoOutput(true);
         connection.setDoInput(true);
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         DataOutputStream os = new DataOutputStream(connection.getOutputStream());
         String payload = logData.toString().replace("\\\\u", "\\u");
         os.writeBytes(payload);
         os.flush();
         os.close();
         // An exception anywhere above skips this, so responseCode stays -1 and counts as a failed
         // attempt.
         responseCode = connection.getResponseCode();
         String responseMessage = connection.getResponseMessage();
         EDebug.log("WifiSpeedTest:sendToLogW:Response:" + responseMessage);
         EDebug.log("WifiSpeedTest:sendToLogW:Retry:" + retryCount + ":" + responseCode);
      } catch (Exception e) {
         EDebug.log(e, "WifiSpeedTest:sendToLogW: %d", new Object[]{Integer.valueOf(retryCount)});
      } finally {
         if(connection != null) {
            connection.disconnect();
         }

      }

      if(responseCode == 200) {
         Analytics.getInstance().track(context, AnalyticsEvent.LOG_W_SENT_RESULT, null);
      }

      // The recursion is bounded by retryCount < 3, so the deepest call runs with retryCount 3.
      if(responseCode != 200 && retryCount < 3) {
         int nextRetry = retryCount + 1;
         EDebug.log("WifiSpeedTest:sendToLogW:Retry:" + nextRetry + ":" + responseCode);
         sendLogWithRetry(context, logData, nextRetry);
      } else if(responseCode != 200 && retryCount == 3) {
         try {
            EDebug.log("! WifiSpeedTest::sendToLogW:BACKUP! -> " + logData.toString());
            // The time of backup is added to the stored JSON so it can be told apart from a direct
            // send.
            logData.put("Backup", System.currentTimeMillis());
            BackupLogEntry entry = new BackupLogEntry(0);
            entry.timestamp = System.currentTimeMillis();
            entry.type = "logW";
            entry.data = logData.toString();
            AppDatabase.getInstance(context).getMeasurementDao().insertAll(new BackupLogEntry[]{entry});
            Analytics.getInstance().track(context, AnalyticsEvent.LOG_W_BACKUP_RESULT, null);
         } catch (Exception e) {
            EDebug.log(e);
         }
      }

   }

   /**
    * Resends one stored payload in a single attempt with 10 s timeouts. It returns true only on
    * HTTP 200, and false on any exception or when logging is not allowed, so the caller can keep
    * the entry for a later try.
    */
   public static boolean sendBackupLog(Context context, String payload) {
      EDebug.log("WifiSpeedTest:sendBackupToLogW - START");
      HttpURLConnection connection = null;

      try {
         String endpoint = AppConfig.buildConfig(context).serverUrl;
         String sendResultsUrl = ConfigLoader.getSendResultsUrl(context);
         if(sendResultsUrl != null) {
            endpoint = sendResultsUrl;
         }

         if(endpoint.contains("probeapilogger.sdkservice.example") && !AppConfig.buildConfig(context).sendLogsAllowed) {
            EDebug.log("WifiSpeedTest::sendBackupToLogW - permission denied");
            return false;
         }

         EDebug.log("WifiSpeedTest:sendBackupToLogW: URL -> " + endpoint + "/logw");
         URL url = new URL(endpoint + "/logw");
         connection = (HttpURLConnection)url.openConnection();
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Content-Type", "application/json");
         connection.setChunkedStreamingMode(0);
         connection.setDoOutput(true);
         connection.setDoInput(true);
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         DataOutputStream os = new DataOutputStream(connection.getOutputStream());
         String data = payload.replace("\\\\u", "\\u");
         os.writeBytes(data);
         os.flush();
         os.close();
         int responseCode = connection.getResponseCode();
         EDebug.log("WifiSpeedTest:sendBackupToLogW:Response:" + responseCode);
         return responseCode == 200;
      } catch (Exception e) {
         EDebug.log(e);
         return false;
      } finally {
         if(connection != null) {
            connection.disconnect();
         }

      }
   }

   /**
    * Messages are dropped without notice while handler is null, that is before startAsync has run.
    */
   public final void postMessage(int type, Object data) {
      Message msg = new Message();
      msg.what = type;
      msg.obj = data;
      if(this.handler != null) {
         this.handler.sendMessage(msg);
      }

   }

   /**
    * Stores the application context, not the caller's, because the test thread outlives the call.
    * If a test thread already exists it only logs and starts nothing, although the handler is
    * still replaced.
    */
   public final void startAsync(Context context) {
      this.appContext = context.getApplicationContext();
      this.handler = new MessageHandler(this, Looper.getMainLooper(), 6);
      if(this.testThread != null) {
         EDebug.log("startAsync:testThread != null");
      } else {
         this.cancelled = false;
         this.lastResult = SpeedTestTask.lastResult;
         // Only a result under 5 s old sets the hint, to the larger of download and upload rounded
         // up; download 42.3 and upload 10.0 give 43.
         if(this.lastResult != null && System.currentTimeMillis() - this.lastResult.getDate().getTime() < 5000L) {
            this.maxSpeedHint = (float)Math.ceil((double)Math.max(this.lastResult.getDownloadSpeed().floatValue(), this.lastResult.getUploadSpeed().floatValue()));
         }

         this.testThread = new Thread(this);
         this.testThread.start();
      }
   }

   /**
    * Gathers location, a ping to the gateway, a Wi-Fi scan, UPnP router details and device data
    * into one JSON body and sends it. It blocks for several seconds: up to 10 s of scan wait, a
    * fixed 4 s UPnP wait, plus location and ping time. If an exception occurs, what was collected
    * so far is sent with an ERROR field. If the connected BSSID is missing from the scan, nothing
    * is sent at all.
    */
   public final void prepareAndSendLog(Context context, WifiSpeedTestResult result) {
      EDebug.log("WifiSpeedTest:prepareDataForLogW - START");
      JSONObject jsonBody = new JSONObject();

      try {
         int minAccuracy = PreferencesStore.getInstance(context).getMinValidAccuracy();
         // The maximum accuracy is read from the default shared preferences with 500 as the
         // fallback, unlike the minimum, which has its own getter.
         int maxAccuracy = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500);
         long timeoutMs = PreferencesStore.getInstance(context).getLongPref("LOCATION_HELPER_TIMEOUT", 10000L);
         long validTimeMs = PreferencesStore.getInstance(context).getLongPref("LOCATION_HELPER_VALID_TIME_MS", 15000L);
         Location location = LocationFinder.getInstance(context).requestFreshLocation(minAccuracy, maxAccuracy, timeoutMs, validTimeMs);
         String osVersion = CommonUtils.getOsVersion();
         String countryCode = LocationUtils.getCountryCode2(context, location);
         String cityName = LocationUtils.getCityName(context, location);
         WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
         WifiInfo wifiInfo = wifiManager.getConnectionInfo();
         DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
         String routerAddress = Formatter.formatIpAddress(dhcpInfo.gateway);
         InetAddress endpointAddr = InetAddress.getByName(routerAddress);
         Ping ping = CollectorState.pingHost(routerAddress, endpointAddr, 3, 5000, 5000, 300.0D, 128, 56, true, false);
         // Flattens the list text to comma-separated values; [12.0, 13.5] becomes "12.0,13.5".
         String strPing = ping.Times.toString().replace("[", "").replace("]", "").replace(", ", ",");
         String ssid = CommonUtils.escapeUnicode(EqualityUtils.orEmpty(wifiInfo.getSSID()));
         String bssid = CollectorState.getBssid(context);
         // A one-element array lets the receiver set the flag that the wait loop below polls.
         boolean[] scanDone = new boolean[]{false};
         ScanFinishedReceiver scanReceiver = new ScanFinishedReceiver(scanDone, 0);
         context.registerReceiver(scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"), 2);
         wifiManager.startScan();
         // Waits until the receiver marks the scan done or 10 s pass, polling once per second; on
         // timeout the results from the previous scan are used.
         long deadline = System.currentTimeMillis() + 10000L;

         while(!scanDone[0] && System.currentTimeMillis() < deadline) {
            CommonUtils.sleepQuietly(1000L);
            EDebug.log("WifiSpeedTest::Scanning Wifi networks...");
         }

         // Unregistering an unknown receiver throws IllegalArgumentException, which is only
         // logged.
         try {
            context.unregisterReceiver(scanReceiver);
         } catch (IllegalArgumentException e) {
            EDebug.log(e);
         }

         // Keyed by BSSID, so a BSSID reported twice keeps its last ScanResult.
         HashMap wifiNetworkList = new HashMap();
         Iterator scanIterator = wifiManager.getScanResults().iterator();

         while(scanIterator.hasNext()) {
            ScanResult scanResult = (ScanResult)scanIterator.next();
            wifiNetworkList.put(scanResult.BSSID, scanResult);
         }

         String connectedBssid = EqualityUtils.orEmpty(wifiManager.getConnectionInfo().getBSSID());
         // Without the connected network's ScanResult there is no channel, level or capabilities,
         // so the method ends here and no log is sent.
         if(!wifiNetworkList.containsKey(connectedBssid)) {
            EDebug.log("@ wifiNetworkList does not contain our BSSID");
            return;
         }

         ScanResult connectedNetwork = (ScanResult)wifiNetworkList.get(connectedBssid);
         // Removed so the neighbour counts below cover only other access points.
         wifiNetworkList.remove(connectedBssid);
         int channel = EqualityUtils.getChannel(connectedNetwork);
         int level = EqualityUtils.getLevel(connectedNetwork);
         int strengthDbm = wifiManager.getConnectionInfo().getRssi();
         // Formatted "level:channel", e.g. level 3 on channel 6 gives "3:6".
         String userNetworkStr = String.valueOf(level) + ":" + String.valueOf(channel);
         String capabilities = connectedNetwork.capabilities;
         HashMap neighbourCounts = new HashMap();
         Iterator neighbourIterator = wifiNetworkList.values().iterator();

         while(neighbourIterator.hasNext()) {
            ScanResult network = (ScanResult)neighbourIterator.next();
            int adjacentChannel = EqualityUtils.getChannel(network);
            int adjacentLevel = EqualityUtils.getLevel(network);
            // Neighbours are grouped by level and channel and counted; two networks at level 3 on
            // channel 6 give the entry "3:6" with count 2.
            String key = String.valueOf(adjacentLevel) + ":" + String.valueOf(adjacentChannel);
            if(neighbourCounts.containsKey(key)) {
               neighbourCounts.put(key, Integer.valueOf(((Integer)neighbourCounts.get(key)).intValue() + 1));
            } else {
               neighbourCounts.put(key, Integer.valueOf(1));
            }
         }

         String neighbourWifis = "";
         Iterator keyIterator = neighbourCounts.keySet().iterator();

         while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            // Built as "level:channel:count;" per group, e.g. "3:6:2;4:11:1;"; HashMap order, so
            // group order is not fixed.
            neighbourWifis = neighbourWifis + key + ":" + neighbourCounts.get(key) + ";";
         }

         if(!neighbourWifis.isEmpty()) {
            // Drops the trailing semicolon, leaving "3:6:2;4:11:1".
            neighbourWifis = neighbourWifis.substring(0, neighbourWifis.length() - 1);
         }

         // Formatted "received:sent", e.g. "3:3" when every ping got an answer.
         String packets = String.valueOf(ping.Received) + ":" + String.valueOf(ping.Sent);
         String routerErrors = "";
         String modelName = null;
         String modelNum = null;
         String manufacturer = null;
         String friendlyName = null;

         try {
            UPnPDiscovery router = new UPnPDiscovery(context);
            router.start();
            // Discovery runs in the background; devices and errors are read after this fixed 4 s
            // wait.
            Thread.sleep(4000L);
            if(!router.getErrors().isEmpty()) {
               routerErrors = routerErrors + "|ERROR=" + router.getErrors();
            }

            if(router.devices.isEmpty()) {
               routerErrors = routerErrors + "|ERROR=Devices not found";
            } else {
               UPnPDevice device = router.findDevice(context);
               if(device != null) {
                  friendlyName = device.getFriendlyName();
                  modelName = device.getModelName();
                  modelNum = device.getModelNumber();
                  manufacturer = device.getManufacturer();
               }
            }
         } catch (Throwable error) {
            routerErrors = routerErrors + "|ERROR=" + error.getMessage();
            EDebug.log(error);
         }

         DeviceUtils.getInstance();
         TelephonyManager telephonyManager = DeviceUtils.getTelephonyManager(context);
         String packageName = context.getPackageName();
         String activeConnection = CommonUtils.getConnectionType(context, telephonyManager);
         Boolean charging = CommonUtils.isCharging2(context);
         if(charging != null) {
            jsonBody.put("Charging", charging.booleanValue()?1:0);
         }

         if(location != null) {
            jsonBody.put("Lat", location.getLatitude());
            jsonBody.put("Lon", location.getLongitude());
            jsonBody.put("Acc", location.getAccuracy());
            jsonBody.put("Provider", location.getProvider());
         }

         if(countryCode != null && !countryCode.isEmpty()) {
            jsonBody.put("CountryCode", countryCode);
         }

         if(cityName != null && !cityName.isEmpty()) {
            jsonBody.put("CityName", cityName);
         }

         if(osVersion != null && !osVersion.isEmpty()) {
            jsonBody.put("OS", osVersion);
         }

         if(!bssid.isEmpty()) {
            jsonBody.put("BSSID", bssid);
         }

         if(ssid != null && !ssid.isEmpty()) {
            jsonBody.put("SSID", ssid);
         }

         if(packets != null && !packets.isEmpty()) {
            jsonBody.put("Packets", packets);
         }

         if(strPing != null && !strPing.isEmpty()) {
            jsonBody.put("Pings", strPing);
         }

         // Pipe-prefixed key=value parts, e.g. "|FriendlyName=Home|ModelName=X", followed by any
         // error notes.
         String routerInfo = "";
         if(friendlyName != null && !friendlyName.isEmpty()) {
            routerInfo = routerInfo + "|FriendlyName=" + friendlyName;
         }

         if(manufacturer != null && !manufacturer.isEmpty()) {
            routerInfo = routerInfo + "|Manufacturer=" + manufacturer;
         }

         if(modelName != null && !modelName.isEmpty()) {
            routerInfo = routerInfo + "|ModelName=" + modelName;
         }

         if(modelNum != null && !modelNum.isEmpty()) {
            routerInfo = routerInfo + "|ModelNumber=" + modelNum;
         }

         if(routerErrors != null && !routerErrors.isEmpty()) {
            routerInfo = routerInfo + routerErrors;
         }

         if(routerInfo != null && !routerInfo.isEmpty()) {
            jsonBody.put("Router", routerInfo);
         }

         if(neighbourWifis != null && !neighbourWifis.isEmpty()) {
            jsonBody.put("NeighbourWifis", neighbourWifis);
         }

         if(capabilities != null && !capabilities.isEmpty()) {
            jsonBody.put("UserNetworkAuth", capabilities);
         }

         if(userNetworkStr != null && !userNetworkStr.isEmpty()) {
            jsonBody.put("UserNetworkStr", userNetworkStr);
         }

         jsonBody.put("WifiSignalLevel", strengthDbm);
         jsonBody.put("LinkSpeed", result.getLinkSpeed());
         String deviceId;
         // Checked with the country found from the location; in such a country the device id is
         // sent as "NONE".
         if(GdprChecker.isGdprCountry(context, countryCode)) {
            deviceId = "NONE";
         } else {
            deviceId = PreferencesStore.getInstance(context).getUniqueId();
         }

         // Pipe-separated summary of the measured result; transfer and speed are rounded to 5
         // places.
         String note = "frequency=" + result.getFrequency() + "|signalStrength=" + result.getSignalStrength() + "|routerLatency=" + result.getRouterLatency() + "|transferredMb=" + CommonUtils.roundDouble(5, result.getTransferredMb()) + "|speed=" + CommonUtils.roundDouble(5, result.getSpeed());
         // Each sample list is joined with a trailing "|", e.g. "5|6|"; an empty list leaves an
         // empty string and the key is omitted.
         String wifiSamples = "";
         Iterator wifiIterator = result.getWifiSamples().iterator();

         while(wifiIterator.hasNext()) {
            wifiSamples = wifiSamples + (Long)wifiIterator.next() + "|";
         }

         String linkSpeedStr = "";
         Iterator linkSpeedIterator = result.getLinkSpeedSamples().iterator();

         while(linkSpeedIterator.hasNext()) {
            linkSpeedStr = linkSpeedStr + (Double)linkSpeedIterator.next() + "|";
         }

         String pingSamples = "";
         Iterator pingIterator = result.getPingToRouterSamples().iterator();

         while(pingIterator.hasNext()) {
            pingSamples = pingSamples + (Double)pingIterator.next() + "|";
         }

         String rssiStr = "";
         Iterator rssiIterator = result.getRSSISamples().iterator();

         while(rssiIterator.hasNext()) {
            rssiStr = rssiStr + (Integer)rssiIterator.next() + "|";
         }

         String signalLevels = "";
         Iterator signalLevelIterator = result.getSignalLevelSamples().iterator();

         while(signalLevelIterator.hasNext()) {
            signalLevels = signalLevels + (Integer)signalLevelIterator.next() + "|";
         }

         String procSamples = "";
         Iterator procIterator = result.getProcWifiSamples().iterator();

         while(procIterator.hasNext()) {
            procSamples = procSamples + (Long)procIterator.next() + "|";
         }

         if(!wifiSamples.isEmpty()) {
            jsonBody.put("WifiSamples2", wifiSamples);
         }

         if(!procSamples.isEmpty()) {
            jsonBody.put("ProcWifiSamples2", procSamples);
         }

         if(!linkSpeedStr.isEmpty()) {
            jsonBody.put("LinkSpeedSamples", linkSpeedStr);
         }

         if(!pingSamples.isEmpty()) {
            jsonBody.put("PingSamples", pingSamples);
         }

         if(!rssiStr.isEmpty()) {
            jsonBody.put("RSSISamples", rssiStr);
         }

         if(!signalLevels.isEmpty()) {
            jsonBody.put("RSSISamplesLevels", signalLevels);
         }

         // These flags are set by run before it calls this method, so the log reflects the
         // warnings of this test.
         if(this.isUnstableWifi) {
            jsonBody.put("isUnstableWifi", true);
         }

         if(this.isSlowWifi) {
            jsonBody.put("isSlowWifi", true);
         }

         if(this.isCongestedWifi) {
            jsonBody.put("isCongestedWifi", true);
         }

         String customerTag = PreferencesStore.getInstance(context).getCustomerTag();
         if(customerTag != null && !customerTag.isEmpty()) {
            jsonBody.put("CustomerTag", customerTag);
         }

         String customerId = PreferencesStore.getInstance(context).getCustomerId();
         if(customerId != null && !customerId.isEmpty()) {
            jsonBody.put("CustomerID", customerId);
         }

         JSONObject subscriptions = DeviceUtils.buildPStateJson(context);
         if(subscriptions != null && subscriptions.length() > 0) {
            jsonBody.put("Subscriptions", subscriptions);
         }

         DeviceUtils.getInstance();
         jsonBody.put("DefaultSubId", DeviceUtils.defaultSubscriptionId());
         DeviceUtils.getInstance();
         jsonBody.put("DefaultDataSubId", DeviceUtils.defaultDataSubscriptionId());
         jsonBody.put("Timestamp", System.currentTimeMillis());
         jsonBody.put("Brand", Build.BRAND);
         jsonBody.put("Device", Build.DEVICE);
         jsonBody.put("Hardware", Build.HARDWARE);
         jsonBody.put("BuildId", Build.ID);
         jsonBody.put("Manufacturer", Build.MANUFACTURER);
         jsonBody.put("Model", Build.MODEL);
         jsonBody.put("ActiveConnection", activeConnection);
         jsonBody.put("PackageName", packageName);
         jsonBody.put("TestResult", note);
         jsonBody.put("UniqueID", deviceId);
         jsonBody.put("Version", "4.2.299|" + AppVersionHelper.getAppVersionName(context));
         jsonBody.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
         jsonBody.put("Retry", String.valueOf(0));
      } catch (Exception e) {
         try {
            jsonBody.put("ERROR", e.getMessage());
         } catch (JSONException jsonError) {
            jsonError.printStackTrace();
         }

         EDebug.log(e);
      }

      sendLogWithRetry(context, jsonBody, 0);
   }

   /**
    * Mean of the [1] values divided by 1000; samples [x, 40000] and [y, 60000] give 50.0. It
    * iterates over a copy because other threads may still add samples, and returns 0.0 when the
    * list is empty.
    */
   public final Double getDumpAverageSpeed() {
      if(this.dumpDeviceSamples.isEmpty()) {
         return Double.valueOf(0.0D);
      } else {
         double sumBps = 0.0D;
         ArrayList samples = new ArrayList(this.dumpDeviceSamples);
         Iterator iterator = samples.iterator();

         while(iterator.hasNext()) {
            Double[] sample = (Double[])iterator.next();
            sumBps += sample[1].doubleValue();
         }

         return Double.valueOf(sumBps / (double)samples.size() / 1000.0D);
      }
   }

   /**
    * Sums the [0] values of a copy. Each step truncates to long, so fractions are lost per sample:
    * 1.5 + 1.5 gives (long)1.5 = 1, then (long)2.5 = 2.
    */
   public final long getDumpDeviceTotalBytes() {
      if(this.dumpDeviceSamples.isEmpty()) {
         return 0L;
      } else {
         long totalBytes = 0L;
         Iterator iterator = (new ArrayList(this.dumpDeviceSamples)).iterator();

         while(iterator.hasNext()) {
            Double[] sample = (Double[])iterator.next();
            totalBytes = (long)(sample[0].doubleValue() + (double)totalBytes);
         }

         return totalBytes;
      }
   }

   /**
    * Same averaging as getDumpAverageSpeed, applied to the traffic-stat samples.
    */
   public final Double getTrafficStatAverageSpeed() {
      if(this.trafficStatSamples.isEmpty()) {
         return Double.valueOf(0.0D);
      } else {
         double sumBps = 0.0D;
         ArrayList samples = new ArrayList(this.trafficStatSamples);
         Iterator iterator = samples.iterator();

         while(iterator.hasNext()) {
            Double[] sample = (Double[])iterator.next();
            sumBps += sample[1].doubleValue();
         }

         return Double.valueOf(sumBps / (double)samples.size() / 1000.0D);
      }
   }

   /**
    * Same truncating sum as getDumpDeviceTotalBytes, applied to the traffic-stat samples.
    */
   public final long getTrafficStatTotalBytes() {
      if(this.trafficStatSamples.isEmpty()) {
         return 0L;
      } else {
         long totalBytes = 0L;
         Iterator iterator = (new ArrayList(this.trafficStatSamples)).iterator();

         while(iterator.hasNext()) {
            Double[] sample = (Double[])iterator.next();
            totalBytes = (long)(sample[0].doubleValue() + (double)totalBytes);
         }

         return totalBytes;
      }
   }

   /**
    * Checks once whether /proc/net/dev lists a wlan0 interface and passes that answer to the
    * monitor thread, which needs it before it starts.
    */
   public final void startDumpMonitor() {
      boolean isNetFileAvailable = true;

      try (BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/net/dev")))) {

         while(true) {
            String line = reader.readLine();
            // Reaching the end of the file without a wlan0 line marks the file unusable.
            if(line == null) {
               isNetFileAvailable = false;
               break;
            }

            if(line.contains("wlan0")) {
               isNetFileAvailable = true;
               break;
            }
         }
      } catch (Exception e) {
         EDebug.log(e);
         isNetFileAvailable = false;
      }

      if(!isNetFileAvailable) {
         EDebug.log("!!! isNetFileAvailable == false");
      }

      // The thread is kept so stopDumpMonitor can interrupt it.
      this.dumpMonitorThread = new Thread(new TaskRunnable4(this, isNetFileAvailable, 3));
      this.dumpMonitorThread.start();
   }

   public final void startLinkSampler() {
      // The thread is kept so stopMeasurement can clear linkSamplingActive and interrupt it.
      this.linkSamplerThread = new Thread(new SamplerTask(this, 0));
      this.linkSamplerThread.start();
   }

   public final void startPingSampler() {
      // Same SamplerTask class with argument 1; the thread is kept so stopMeasurement can
      // interrupt it.
      this.pingSamplerThread = new Thread(new SamplerTask(this, 1));
      this.pingSamplerThread.start();
   }

   public final void stopDumpMonitor() {
      // The flag is cleared before the interrupt, so the monitor sees it once woken.
      this.dumpMonitorActive = false;
      if(this.dumpMonitorThread != null) {
         this.dumpMonitorThread.interrupt();
      }

   }

   /**
    * Stops the samplers, the dump monitor and the UDP senders, and ends the active-test state.
    * Each sampler flag is cleared before the interrupt so a sampler woken from sleep sees it and
    * exits.
    */
   private void stopMeasurement(ArrayList trafficThreads) {
      this.pingSamplingActive = false;
      if(this.pingSamplerThread != null) {
         this.pingSamplerThread.interrupt();
      }

      this.linkSamplingActive = false;
      if(this.linkSamplerThread != null) {
         this.linkSamplerThread.interrupt();
      }

      this.stopDumpMonitor();
      Iterator stopIterator = trafficThreads.iterator();

      // Only the flag is set; the senders are not joined, so they may still send briefly after
      // this returns.
      while(stopIterator.hasNext()) {
         ((UdpTrafficThread)stopIterator.next()).stopped = true;
      }

      // Pairs with the true broadcast sent just before the samplers start.
      CommonUtils.sendActiveTestBroadcast(this.appContext, false);
   }

   @Override
   public final void run() {
      // Fresh lists drop the samples of any earlier test. They are created before any sampler
      // starts, and the averaging helpers need them to exist.
      this.speedSamples = new ArrayList();
      this.linkSpeedSamples = new ArrayList();
      this.procWifiSamples = new ArrayList();
      this.rssiSamples = new ArrayList();
      this.dumpDeviceSamples = new ArrayList();
      this.trafficStatSamples = new ArrayList();
      this.postMessage(1, Boolean.TRUE);
      // Without Wi-Fi the test ends here, before the started broadcast, so no finished broadcast
      // is sent either.
      if(!CommonUtils.isWifiConnected(this.appContext)) {
         this.postMessage(5, new WifiSpeedTestError(2));
      } else {
         ArrayList trafficThreads = new ArrayList();
         try {
            // Each break leaves this block and skips the remaining steps, but still reaches the
            // finished broadcast after the try.
            testBlock: {
               Bundle startBundle = new Bundle();
               startBundle.putString("state", "WST_STARTED");
               CommonUtils.sendStateBroadcast(this.appContext, startBundle);
               WifiManager wifiManager = (WifiManager)this.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
               WifiInfo wifiInfo = wifiManager.getConnectionInfo();
               this.postMessage(6, Boolean.TRUE);
               DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
               String gatewayIp = Formatter.formatIpAddress(dhcpInfo.gateway);
               // The minimum of the estimate, truncated to whole ms; a sub-millisecond result of 0
               // becomes 1.
               int minPing = (int)PingEstimator.estimate(gatewayIp, 5, 2, 3, 0.2D).min;
               if(minPing == 0) {
                  minPing = 1;
               }

               EDebug.log("WifiSpeedTest:: Latency: " + minPing + " Host: " + gatewayIp);
               if(this.cancelled) {
                  this.postMessage(4, new WifiSpeedTestError(4));
                  break testBlock;
               }

               SpeedTestResult previousResult = this.lastResult;
               // A recent internet test may give a better router latency than the fresh ping
               if(previousResult != null && previousResult.getDate() != null && System.currentTimeMillis() - this.lastResult.getDate().getTime() < 60000L && this.lastResult.getPing() != null && !this.lastResult.getPingToRouterSamples().isEmpty()) {
                  int internetPing = this.lastResult.getPing().intValue();
                  ArrayList<Double> pingToRouterSamples = this.lastResult.getPingToRouterSamples();
                  Iterator<Double> pingIterator = pingToRouterSamples.iterator();
                  int pingSum = 0;

                  // Each step truncates the running sum, so samples 3.7 and 4.2 give (int)3.7 = 3
                  // and then (int)7.2 = 7, an average of 3. minPing also becomes the smallest of
                  // the samples and the fresh estimate.
                  while(pingIterator.hasNext()) {
                     Double sample = pingIterator.next();
                     pingSum = (int)((double)pingSum + sample.doubleValue());
                     minPing = (int)Math.min(sample.doubleValue(), (double)minPing);
                  }

                  int averagePing = pingSum / pingToRouterSamples.size();
                  EDebug.log("PING DURING INTERNET TEST: " + internetPing + " | WIFI PING AVG: " + averagePing + " | WIFI MIN PING: " + minPing);
                  // With an internet ping of 20 and the average 3 from the example above, minPing
                  // becomes 3.
                  if(averagePing < internetPing) {
                     minPing = averagePing;
                  }

                  if(minPing == 0) {
                     minPing = 1;
                  }

                  EDebug.log("FINAL PING: " + minPing);
               }

               this.postMessage(7, minPing);
               if(!CommonUtils.isWifiConnected(this.appContext)) {
                  this.postMessage(5, new WifiSpeedTestError(2));
                  break testBlock;
               }

               EDebug.log("Device: " + Build.MANUFACTURER + " | Threads: 3 | PacketSize: 65507 | IP: " + gatewayIp);
               int gateway = dhcpInfo.gateway;
               // DhcpInfo stores the IPv4 address low byte first, so 0x0101A8C0 becomes the bytes
               // C0 A8 01 01, which is 192.168.1.1.
               byte[] gatewayBytes = new byte[]{(byte)(gateway & 255), (byte)(gateway >> 8 & 255), (byte)(gateway >> 16 & 255), (byte)(gateway >> 24 & 255)};

               InetAddress gatewayAddress;
               try {
                  gatewayAddress = InetAddress.getByAddress(gatewayBytes);
               } catch (UnknownHostException hostError) {
                  this.postMessage(5, new WifiSpeedTestError(3, hostError.getMessage()));
                  break testBlock;
               }

               if(this.cancelled) {
                  this.postMessage(4, new WifiSpeedTestError(4));
                  break testBlock;
               }

               // From here on, every exit must call stopMeasurement, which sends the matching
               // false broadcast; the cancel, loop-end and Throwable paths all do so.
               CommonUtils.sendActiveTestBroadcast(this.appContext, true);
               this.startPingSampler();
               this.startLinkSampler();
               this.startDumpMonitor();

               // Three sender threads, each sending 65507-byte packets, the largest UDP payload
               // over IPv4.
               for(int threadIndex = 0; threadIndex < 3; ++threadIndex) {
                  Thread trafficThread = new UdpTrafficThread(gatewayAddress, 5000, 65507);
                  trafficThreads.add(trafficThread);
                  trafficThread.start();
               }

               ArrayList<Long> intervalSpeeds = new ArrayList();
               long startTime = SystemClock.elapsedRealtime();
               // The loop stops at this time, or earlier once progress reaches 100.
               long endTime = SystemClock.elapsedRealtime() + (long)this.testDurationMs;
               long warmupEnd = SystemClock.elapsedRealtime() + 2000L;
               long lastSampleTime = startTime;
               // Only progress, speed and the verdicts of the source checks are read after the
               // loop; the others are per-tick bookkeeping.
               int progress = 0;
               int linkSpeed = 0;
               int previousLinkSpeed = 0;
               boolean isTrafficStatOk = false;
               boolean isDumpDevFileOk = false;
               long lastTotalBytes = 0L;
               long uiTotalBytes = 0L;
               double speed = 0.0D;
               double mainSpeedForUI = 0.0D;

               while(SystemClock.elapsedRealtime() <= endTime && progress < 100) {
                  if(this.cancelled) {
                     this.stopMeasurement(trafficThreads);
                     this.postMessage(4, new WifiSpeedTestError(4));
                     break testBlock;
                  }

                  // Each tick sleeps about 100 ms, which sets the sampling rate and the per-tick
                  // byte estimate used when the speed is adjusted.
                  long sampleIntervalMs = 100;
                  CommonUtils.sleepQuietly(sampleIntervalMs);
                  if(!this.linkSpeedSamples.isEmpty()) {
                     // The newest link-speed sample, truncated to an int; it stays 0 until the
                     // link sampler has added one.
                     linkSpeed = ((Double)this.linkSpeedSamples.get(this.linkSpeedSamples.size() - 1)).intValue();
                     if(previousLinkSpeed == 0) {
                        previousLinkSpeed = linkSpeed;
                     }
                  }

                  // During the warm-up only decide which byte source can be trusted
                  if(warmupEnd > SystemClock.elapsedRealtime()) {
                     if(!this.dumpDeviceSamples.isEmpty()) {
                        Double dumpSpeed = this.getDumpAverageSpeed();
                        // A source is trusted only if its mean is nonzero and below the current
                        // link speed. The check is repeated every warm-up tick, so the verdict
                        // from the last tick holds.
                        isDumpDevFileOk = dumpSpeed.doubleValue() != 0.0D && dumpSpeed.doubleValue() < (double)linkSpeed;
                        EDebug.log("! isDumpDevFileOk -> " + isDumpDevFileOk + " (" + dumpSpeed + "|" + linkSpeed + ")");
                     }

                     if(!this.trafficStatSamples.isEmpty()) {
                        Double trafficSpeed = this.getTrafficStatAverageSpeed();
                        isTrafficStatOk = trafficSpeed.doubleValue() != 0.0D && trafficSpeed.doubleValue() < (double)linkSpeed;
                        EDebug.log("! isTrafficStatOk -> " + isTrafficStatOk + " (" + trafficSpeed + "|" + linkSpeed + ")");
                     }

                     // Skips the speed calculation. startTime and lastSampleTime are not moved, so
                     // the first measured interval and the elapsed time both include the warm-up.
                     continue;
                  }

                  long currentTime = SystemClock.elapsedRealtime();
                  Iterator bytesIterator = trafficThreads.iterator();
                  long totalBytes = 0L;

                  while(bytesIterator.hasNext()) {
                     totalBytes += ((UdpTrafficThread)bytesIterator.next()).bytes;
                  }

                  long elapsed = currentTime - startTime;
                  // Bytes times 8 over milliseconds gives kilobits per second; 25,000,000 bytes
                  // after 4000 ms gives 50,000, which the division by 1000 below turns into 50.0
                  // Mb/s.
                  long averageBps = totalBytes * 8L / elapsed;
                  long newBytes = totalBytes - lastTotalBytes;
                  // The speed for this tick alone, in the same kbit/s unit as averageBps.
                  intervalSpeeds.add(Long.valueOf(8L * newBytes / (currentTime - lastSampleTime)));
                  long intervalSum = 0L;

                  for(int index = 0; index < intervalSpeeds.size(); ++index) {
                     intervalSum += intervalSpeeds.get(index).longValue();
                  }

                  // The mean of every interval speed so far, weighting the long first interval
                  // that covers the warm-up the same as a 100 ms tick.
                  long intervalAverage = intervalSum / (long)intervalSpeeds.size();
                  // Takes the larger of the cumulative and interval means and limits its change to
                  // 10%: a current speed of 50 and a candidate of 70 give 55.
                  speed = clampSpeed(speed, (double)(averageBps > intervalAverage?averageBps:intervalAverage) / 1000.0D);
                  // A trusted source replaces both the speed and the byte total for this tick,
                  // bypassing the 10% limit.
                  if(isTrafficStatOk) {
                     totalBytes = this.getTrafficStatTotalBytes();
                     speed = this.getTrafficStatAverageSpeed().doubleValue();
                     EDebug.log("=== Use numbers from TrafficStat object");
                  } else if(isDumpDevFileOk) {
                     totalBytes = this.getDumpDeviceTotalBytes();
                     speed = this.getDumpAverageSpeed().doubleValue();
                     EDebug.log("=== Use numbers from DUMP file");
                  } else {
                     EDebug.log("=== Calculating based on transferred packets");
                  }

                  // Elapsed time includes the warm-up, so with a 10,000 ms duration the first
                  // progress reported is about 20%.
                  progress = (int)(elapsed * 100L / (long)this.testDurationMs);
                  double maxTransfer = this.maxTransferMb;
                  if(maxTransfer != -1.0D) {
                     // Whole MiB sent times 100 over the MiB limit, with the MiB truncated first;
                     // 30 MiB against a limit of 60 gives 50, and the larger of the two progress
                     // values is used.
                     progress = Math.max((int)((double)(totalBytes / 1024L / 1024L * 100L) / maxTransfer), progress);
                  }

                  EDebug.log("REAL: " + progress + "% -> " + speed + " Mb/s (Total Mb:" + (double)totalBytes / 1024.0D / 1024.0D + ")");
                  if(!this.rssiSamples.isEmpty() && this.rssiSamples.size() > 1) {
                     WifiManager.calculateSignalLevel(((Integer)this.rssiSamples.get(this.rssiSamples.size() - 1)).intValue(), 11);
                  }

                  mainSpeedForUI = speed;
                  boolean speedFaked = false;
                  // Past 70% progress, a hint above the measured speed flags the Wi-Fi as unstable
                  // and raises the shown speed to the hint scaled by progress; hint 80 at 75%
                  // gives 60, shown only if it is above the measured speed.
                  if(progress > 70 && this.maxSpeedHint != -1.0F && (double)this.maxSpeedHint > speed) {
                     EDebug.log("#2 - Internet speed > wifi speed AND progress > 70");
                     this.isUnstableWifi = true;
                     this.postMessage(8, new WifiSpeedTestError(5));
                     double hintedSpeed = (double)(this.maxSpeedHint * (float)progress / 100.0F);
                     if(hintedSpeed > speed) {
                        mainSpeedForUI = hintedSpeed;
                        speedFaked = true;
                     }
                  }

                  // Past 30% progress, a shown speed above the link speed is replaced by the link
                  // speed minus a random value in [0, 1), e.g. 100 becomes somewhere in (99, 100].
                  if(progress > 30 && linkSpeed > 0 && mainSpeedForUI > (double)linkSpeed) {
                     EDebug.log("#3 mainSpeedForUI > linkSpeed -> " + mainSpeedForUI + " > " + linkSpeed);
                     this.isUnstableWifi = true;
                     this.postMessage(8, new WifiSpeedTestError(5));
                     mainSpeedForUI = (double)linkSpeed - Math.random();
                     speedFaked = true;
                  }

                  if(speedFaked) {
                     EDebug.log("SPEED FAKED...");
                     // The shown Mb/s converted to bytes per 100 ms tick: 80 Mb/s gives 10 ×
                     // 1,048,576 bytes per second, times 100 / 1000, which is 1,048,576 bytes.
                     uiTotalBytes += (long)(mainSpeedForUI / 8.0D * 1024.0D * 1024.0D) * sampleIntervalMs / 1000L;
                  } else if(isTrafficStatOk) {
                     uiTotalBytes = this.getTrafficStatTotalBytes();
                  } else if(isDumpDevFileOk) {
                     uiTotalBytes = this.getDumpDeviceTotalBytes();
                  } else {
                     uiTotalBytes += newBytes;
                  }

                  // Stored ×1000 as a long, e.g. 55.3 is stored as 55300, and these samples go
                  // into the UI result.
                  this.speedSamples.add(Long.valueOf((long)(mainSpeedForUI * 1000.0D)));
                  double uiTotalMb = (double)uiTotalBytes / 1024.0D / 1024.0D;
                  EDebug.log("UI: " + progress + "% -> " + mainSpeedForUI + " Mb/s (Total Mb:" + uiTotalMb + ")");
                  EDebug.log("-----------------------");
                  // The message carries progress, the shown speed and the shown total in MiB, in
                  // that order.
                  this.postMessage(2, new Double[]{Double.valueOf((double)progress), Double.valueOf(mainSpeedForUI), Double.valueOf(uiTotalMb)});
                  lastTotalBytes = totalBytes;
                  lastSampleTime = currentTime;
                  previousLinkSpeed = linkSpeed;
               }

               // Reached when the time runs out or progress reaches 100.
               this.stopMeasurement(trafficThreads);

               // No interval was computed, for example when the duration is not longer than the
               // warm-up, so no speed exists.
               if(intervalSpeeds.isEmpty()) {
                  this.postMessage(5, new WifiSpeedTestError(1));
                  break testBlock;
               }

               // 0 means no link sample arrived; -1 is reported instead.
               int reportedLinkSpeed = linkSpeed == 0?-1:linkSpeed;
               // Taken from the WifiInfo read before the test, so frequency and RSSI describe the
               // start of the test.
               int frequency = wifiInfo.getFrequency();
               int rssi = wifiInfo.getRssi();
               EDebug.log("TEST:Speed: " + speed + " LinkSpeed: " + reportedLinkSpeed);
               if(!CommonUtils.isWifiConnected(this.appContext)) {
                  this.postMessage(5, new WifiSpeedTestError(2));
                  break testBlock;
               }

               ArrayList<Integer> signalLevels = new ArrayList();

               for(Integer rssiSample : (ArrayList<Integer>)this.rssiSamples) {
                  // Each RSSI is mapped to one of 11 levels, 0 to 10, for the deviation check and
                  // the log.
                  signalLevels.add(Integer.valueOf(WifiManager.calculateSignalLevel(rssiSample.intValue(), 11)));
               }

               // Speeds from whichever system source was trusted; the list stays empty when the
               // byte count came from the senders.
               ArrayList deviceSpeeds = new ArrayList();
               if(isTrafficStatOk) {
                  for(Double[] sample : (ArrayList<Double[]>)this.trafficStatSamples) {
                     deviceSpeeds.add(Long.valueOf(sample[1].longValue()));
                  }
               } else if(isDumpDevFileOk) {
                  for(Double[] sample : (ArrayList<Double[]>)this.dumpDeviceSamples) {
                     deviceSpeeds.add(Long.valueOf(sample[1].longValue()));
                  }
               }

               double linkSpeedMbps = (double)reportedLinkSpeed;
               // The measured result, with the unadjusted speed, the sender byte total and the
               // interval speeds, is the one logged; uiResult, with the shown speed, the shown
               // total and speedSamples, goes to the listener.
               WifiSpeedTestResult measuredResult = new WifiSpeedTestResult(minPing, frequency, rssi, speed, linkSpeedMbps, (double)lastTotalBytes / 1024.0D / 1024.0D, intervalSpeeds, deviceSpeeds, this.linkSpeedSamples, this.procWifiSamples, this.rssiSamples, signalLevels);
               WifiSpeedTestResult uiResult = new WifiSpeedTestResult(minPing, frequency, rssi, mainSpeedForUI, linkSpeedMbps, (double)uiTotalBytes / 1024.0D / 1024.0D, this.speedSamples, deviceSpeeds, this.linkSpeedSamples, this.procWifiSamples, this.rssiSamples, signalLevels);
               double linkSpeedDeviation = CommonUtils.calculatePercentDeviation(this.linkSpeedSamples);
               double signalDeviation = CommonUtils.calculatePercentDeviation(signalLevels);
               EDebug.log("=== linkSpeedPercentDeviation: " + CommonUtils.roundDouble(2, linkSpeedDeviation) + "% | RSSISignalPercentDeviation: " + CommonUtils.roundDouble(2, signalDeviation) + "%");
               // Unstable if the link speed is below the shown speed or either deviation exceeds
               // 15%; when no link speed was seen, -1 is always below, so this always holds.
               if(linkSpeedMbps < mainSpeedForUI || linkSpeedDeviation > 15.0D || signalDeviation > 15.0D) {
                  EDebug.log("WARNING::UNSTABLE_WIFI linkSpeed < mainSpeedForUI -> " + reportedLinkSpeed + " < " + mainSpeedForUI);
                  EDebug.log("WARNING::UNSTABLE_WIFI linkSpeedPercentDeviation;RSSISignalPercentDeviation;UNSTABLE_DEVIATION_PERCENT_LIMIT -> " + linkSpeedDeviation + "|" + signalDeviation + "|" + 15.0D);
                  this.isUnstableWifi = true;
                  this.postMessage(8, new WifiSpeedTestError(5));
               }

               double halfLinkSpeed = linkSpeedMbps * 0.5D;
               // With a 100 Mb/s link, a shown speed of 45 is under 50 and flags congestion; a
               // link speed of -1 gives -0.5, which no speed is under.
               if(mainSpeedForUI < halfLinkSpeed) {
                  this.isCongestedWifi = true;
                  this.postMessage(8, new WifiSpeedTestError(7));
               }

               if(this.maxSpeedHint != -1.0F) {
                  double hint = (double)this.maxSpeedHint;
                  // Slow if the hint reaches 80% of the shown speed or half the link speed; hint
                  // 50 against a shown 60 (80% is 48) sets it.
                  if(hint >= mainSpeedForUI * 0.8D || hint >= halfLinkSpeed) {
                     this.isSlowWifi = true;
                     this.postMessage(8, new WifiSpeedTestError(6));
                  }
               }

               // The listener gets the result before the log is gathered and uploaded, which
               // blocks this thread for several seconds and delays the finished broadcast.
               this.postMessage(3, uiResult);
               this.prepareAndSendLog(this.appContext, measuredResult);
            }
         } catch (Throwable error) {
            // Stops the senders and samplers on any unexpected failure so none keep running, then
            // reports error 3 with the failure's message.
            try {
               this.stopMeasurement(trafficThreads);
               this.postMessage(5, new WifiSpeedTestError(3, error.getMessage()));
               EDebug.log(error);
            } finally {
               Bundle bundle = BundleHelper.of("state", "WST_FINISHED");
               CommonUtils.sendStateBroadcast(this.appContext, bundle);
            }

            // Returns here so the finished broadcast below is not sent a second time.
            return;
         }

         Bundle bundle = BundleHelper.of("state", "WST_FINISHED");
         CommonUtils.sendStateBroadcast(this.appContext, bundle);
      }
   }
}
