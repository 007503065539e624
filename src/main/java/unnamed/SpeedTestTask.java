/*
 * Runs one network speed test on a background thread and reports each stage, progress value and
 * the final result as messages to a handler on the main looper. startAsync resets the measured
 * figures and starts run on a new thread. run fetches a server list, measures ping, then calls
 * runDownloadTest and runUploadTest2, which sample worker byte counters at a fixed interval and
 * publish smoothed Mbps values. Around both transfers, runUpnpStage queries the gateway, and
 * helper threads fill shared Wi-Fi and ping sample lists, so run can judge Wi-Fi stability and
 * traffic from other devices. The finished result goes to lastResult, and prepareDataForLogs with
 * sendResultToLogS turns it into a JSON record that is posted or, if posting fails, saved as a
 * database row.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.SparseIntArray;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.DebugCounters;
import com.bradania.android.sdk.Models.PacketLossResult;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Models.SignalStrengthValues;
import com.bradania.android.sdk.Models.SpeedTestSamples;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Model.CellCoverageInfo;
import com.bradania.android.sdk.Public.Model.SCellInfo;
import com.bradania.android.sdk.Public.PacketLossTest;
import com.bradania.android.sdk.Public.PingResult;
import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Public.SpeedTestListener;
import com.bradania.android.sdk.Public.SpeedTestOptions;
import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The Runnable whose run method is the whole test sequence. One instance holds the state of one
 * test at a time: startAsync refuses to start while testThread is non-null, and every exit path of
 * run sets testThread back to null.
 */
public final class SpeedTestTask implements Runnable {
   /**
    * Static, so it is shared by all instances; each download and upload phase overwrites its
    * original and trimmed sample lists when the phase ends.
    */
   public static final SpeedTestSamples samples = new SpeedTestSamples();
   /**
    * Static, so a gateway manager created during one test outlives it; run reuses, reattaches or
    * replaces it at the start of the next test, depending on whether it has finished and whether
    * the network is the same.
    */
   public static UpnpGatewayThread upnpManager;
   /**
    * Result of the most recent completed test. It is assigned just before the stage 8 message that
    * carries the same object.
    */
   public static SpeedTestResult lastResult;
   /**
    * Created in startAsync and bound to the main looper; until then sendStageMessage quietly drops
    * every message.
    */
   public MessageHandler mainHandler;
   public SpeedTestListener speedTestListener;
   public Integer defaultSubId;
   public Context context;
   public Server server;
   public SpeedTestOptions speedTestOptions = new SpeedTestOptions();
   /**
    * Maps the wall-clock millisecond of each download sample to that interval's speed in kbit/s.
    * Entries older than the configured window are removed before each insert, so the window mean
    * covers only recent samples.
    */
   public final TreeMap downloadSlidingWindow = new TreeMap<>();
   /**
    * Upload counterpart of downloadSlidingWindow, keyed and pruned the same way by runUploadTest2.
    */
   public final TreeMap uploadSlidingWindow = new TreeMap<>();
   public Thread downloadMonitorThread;
   public Thread uploadMonitorThread;
   /**
    * Set to false by stopAllThreads and again after the upload phase, right before the helper
    * threads are interrupted.
    */
   public boolean monitorRunning;
   /**
    * Volatile because it is written from outside the test thread while the test thread reads it
    * between stages and at every transfer sample.
    */
   public volatile boolean stopRequested = false;
   /**
    * Non-null while a test runs. run clears it on each way out, including failures, so a later
    * startAsync call can start a new test.
    */
   public Thread testThread;
   public Thread pingThread;
   /**
    * Percent deviation of Wi-Fi link speed or RSSI level above which run marks the connection
    * unstable and sends a stage 15 warning.
    */
   public final double wifiInstabilityThreshold = 15.0;
   public Thread wifiThread;
   public boolean wifiMonitorRunning;
   /**
    * Percent of the current transfer phase, computed as elapsed milliseconds times 100 over the
    * configured phase time; for example 3000 ms of a 10000 ms phase gives 30.
    */
   public int progress;
   /**
    * Last stage code used; the test code updates it together with the matching sendStageMessage
    * call.
    */
   public int stage;
   /**
    * Minimum of the pre-test ping samples in milliseconds, or -1 when the ping step returned no
    * samples.
    */
   public int pingMs;
   public double jitterMs;
   public double downloadSpeedMbps;
   public double uploadSpeedMbps;
   /**
    * Set just before the ping step; run stores endTimeMs minus this value as the result length.
    */
   public long startTimeMs;
   public long endTimeMs;
   public boolean unstableWifi;
   public boolean crossTrafficDetected;
   public String cityName = "";
   public String countryCode = "";
   /**
    * Megabytes moved by the workers (bytes / 1024 / 1024), rounded to four decimals at the end of
    * each phase.
    */
   public double downloadTransferredMb;
   public double uploadTransferredMb;
   /**
    * Connection count in use at the end of each phase, which is larger than the requested count
    * when the ramp-up started extra workers.
    */
   public int downloadThreadsUsed;
   public int uploadThreadsUsed;
   /**
    * These lists receive samples from helper threads during the transfers; run replaces them with
    * new empty lists at the start of every test.
    */
   public ArrayList linkSpeedSamples;
   public ArrayList pingToRouterSamples;
   public ArrayList rssiSamples;
   public ArrayList downloadUsedThreadSamples;
   public ArrayList uploadUsedThreadSamples;
   /**
    * Sent in the log record under PoorDominance when it holds at least one entry.
    */
   public SparseIntArray signalLevelCounts;
   public HashMap serviceStateMap;
   public HashMap signalStrengthMap;
   public SignalStrengthValues signalStrengthValues;
   /** Digests of the last stored service state and signal strength, used to skip repeats. */
   public String serviceStateHash = "";
   /**
    * Both hashes start empty, so the first state or strength seen never matches a stored digest.
    */
   public String signalStrengthHash = "";
   public TelephonyManager telephonyManager;
   public TelephonyStateListener phoneStateMonitor;
   /**
    * One-element holder for a looper that stopAllThreads quits; if the slot is still null there,
    * the failure is caught and logged and the thread shutdown continues.
    */
   public final Looper[] loopers = new Looper[1];
   public ArrayList preTestPingSamples;
   /**
    * Four gateway byte counters. run takes index 1 minus index 0 as router download bytes and
    * index 3 minus index 2 as router upload bytes.
    */
   public final long[] trafficBytes = new long[4];
   /**
    * Passed into the result as the cross-traffic stats error text, which prepareDataForLogs sends
    * only when non-empty.
    */
   public String upnpStatsErrors = "";
   /**
    * Trimmed interval speeds of this instance's last download phase, written to the log record
    * when non-empty.
    */
   public final ArrayList filteredDownloadSamples = new ArrayList<>();
   public final ArrayList filteredUploadSamples = new ArrayList<>();

   /**
    * A null server makes run pick one from the fetched list; a non-null server is kept and only
    * receives the user IP and ISP from the list's first entry.
    */
   public SpeedTestTask(Server server) {
      this.server = server;
      this.testThread = null;
      this.stage = 0;
   }

   /**
    * Posts the JSON record to the logs endpoint. When the response code is anything other than
    * 200, including when the request throws, the record is written to the database as a backup row
    * instead.
    */
   public static void sendResultToLogS(Context context, JSONObject result) {
      String logsUrl = AppConfig.buildConfig(context).logsUrl;
      // A non-null URL from ConfigLoader replaces the built-in logs URL.
      String custLogUrl = ConfigLoader.getSendResultsUrl(context);
      if (custLogUrl != null) {
         logsUrl = custLogUrl;
      }

      // Posting to the built-in telemetry host needs sendLogsAllowed in the build config; any
      // other host skips this check.
      if (logsUrl.contains("telemetry.example") && !AppConfig.buildConfig(context).sendLogsAllowed) {
         EDebug.log("SpeedTest::sendToLogS - permission denied");
         return;
      }

      EDebug.log("SpeedTest::sendToLogS: " + logsUrl);
      int respCode = 0;

      try {
         RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result.toString());
         String authToken = PreferencesStore.getInstance(context).getStringPref("key_auth_token", "");
         // a blank auth token means the unauthenticated endpoint is used
         boolean blankToken = true;
         // Walks the token by code point so a surrogate pair counts as one character; an empty
         // token, or one made only of whitespace, leaves blankToken true.
         for (int i = 0; i < authToken.length(); ) {
            int codePoint = authToken.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
               blankToken = false;
               break;
            }
            i += Character.charCount(codePoint);
         }

         if (blankToken) {
            // execute runs the request synchronously, so the calling thread waits for the
            // response; both variants append /logs to the base URL.
            respCode = HttpClientProvider.getInstance().api.postBody(logsUrl + "/logs", body).execute().code();
         } else {
            respCode = HttpClientProvider.getInstance().api.postWithAuthorization(logsUrl + "/logs", body, authToken).execute().code();
         }
      } catch (Exception e) {
         EDebug.log("Error send logS : " + e);
      }

      if (respCode == 200) {
         EDebug.log("SpeedTest::sendToLogS:Success");
         // On success a state broadcast reports ST_SENT; only probe-test builds also attach the
         // full JSON under data.
         Bundle stateBundle = new Bundle();
         stateBundle.putString("state", "ST_SENT");
         if (CommonUtils.isProbeTestApp(context)) {
            stateBundle.putString("data", result.toString());
         }

         Analytics.getInstance().logEvent(context, AnalyticsEvent.LOG_S_SENT_RESULT, null);
         Analytics.getInstance().incrementCounter(context, DebugCounters.Counter.SENT_LOG_S);
         CommonUtils.sendStateBroadcast(context, stateBundle);
      } else {
         try {
            EDebug.log("! SpeedTest::sendToLogs:BACKUP! -> " + result.toString());
            // The Backup timestamp is put into the JSON object itself, so the stored text and the
            // caller's object both carry it.
            result.put("Backup", System.currentTimeMillis());
            BackupLogEntry backupLog = new BackupLogEntry(0);
            backupLog.timestamp = System.currentTimeMillis();
            backupLog.type = "logS";
            backupLog.data = result.toString();
            // The stored row holds the save time, the type logS and the full JSON text; a database
            // failure is only logged, so the record is then lost.
            AppDatabase.getInstance(context).getMeasurementDao().insertAll(new BackupLogEntry[]{backupLog});
            Analytics.getInstance().logEvent(context, AnalyticsEvent.LOG_S_BACKUP_RESULT, null);
            Analytics.getInstance().incrementCounter(context, DebugCounters.Counter.DB_LOG_S);
         } catch (Exception e) {
            EDebug.log(e);
         }
      }

   }

   /**
    * Same URL choice, permission check and token handling as sendResultToLogS, for an already
    * serialized record. Unlike that method it saves nothing on failure: it returns true only on a
    * 200 response and leaves any retry to the caller.
    */
   public static boolean sendBackupToLogS(Context context, String result) {
      EDebug.log("SpeedTest:SendBackupToLogS - START");
      String logsUrl = AppConfig.buildConfig(context).logsUrl;
      String custLogUrl = ConfigLoader.getSendResultsUrl(context);
      if (custLogUrl != null) {
         logsUrl = custLogUrl;
      }

      if (logsUrl.contains("telemetry.example") && !AppConfig.buildConfig(context).sendLogsAllowed) {
         EDebug.log("SpeedTest::sendToLogS - permission denied");
         return false;
      }

      EDebug.log("SpeedTest::sendToLogS: " + logsUrl);
      int respCode = 0;

      try {
         RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result);
         String authToken = PreferencesStore.getInstance(context).getStringPref("key_auth_token", "");
         // a blank auth token means the unauthenticated endpoint is used
         boolean blankToken = true;
         for (int i = 0; i < authToken.length(); ) {
            int codePoint = authToken.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
               blankToken = false;
               break;
            }
            i += Character.charCount(codePoint);
         }

         if (blankToken) {
            respCode = HttpClientProvider.getInstance().api.postBody(logsUrl + "/logs", body).execute().code();
         } else {
            respCode = HttpClientProvider.getInstance().api.postWithAuthorization(logsUrl + "/logs", body, authToken).execute().code();
         }
      } catch (Exception e) {
         EDebug.log("Error send logS : " + e);
         respCode = 0;
      }

      return respCode == 200;
   }

   /**
    * Runs the shared gateway manager once for the given stage number and waits for it. A new
    * callback tied to this task and stage is attached, the manager runs on its own thread, and
    * join blocks until it ends. Off Wi-Fi it returns at once, and it relies on run having assigned
    * upnpManager.
    */
   public final void runUpnpStage(int stage) {
      if (!CommonUtils.isWifiConnected(this.context)) {
         return;
      }

      UpnpGatewayThread manager = upnpManager;
      manager.callback = new UpnpStageCallback(this, stage, 19);
      Thread thread = new Thread(new SdkTaskRunnable(manager, 12));
      thread.start();

      try {
         thread.join();
      } catch (Exception e) {
         // An interrupted or failed join is appended to the manager's log text instead of being
         // thrown, so the test carries on.
         manager.log = manager.log + "[UPnPIS:2]" + e.getMessage() + ";";
      }
   }

   /**
    * Wraps a stage code and its payload in a Message for the main-looper handler. The payload type
    * depends on the code: Boolean when a stage starts, a Double[] of progress, Mbps and megabytes
    * during transfers, an Integer[] of ping and jitter, a String for errors and warnings, and the
    * SpeedTestResult at stage 8.
    */
   public final void sendStageMessage(int messageCode, Serializable data) {
      Message message = new Message();
      message.what = messageCode;
      message.obj = data;
      if (this.mainHandler != null) {
         this.mainHandler.sendMessage(message);
      }

   }

   /**
    * Telephony handles, the default data subscription, the application context and the handler are
    * refreshed on every call, even when a test is already running; in that case the method only
    * logs. Otherwise it clears the figures, sends stage 1 and starts run on a new thread.
    */
   public final void startAsync(Context context) {
      DeviceUtils.getInstance();
      this.telephonyManager = DeviceUtils.getDataTelephonyManager(context);
      DeviceUtils.getInstance();
      this.defaultSubId = DeviceUtils.defaultDataSubscriptionId();
      this.context = context.getApplicationContext();
      this.mainHandler = new MessageHandler(this, Looper.getMainLooper(), 7);
      if (this.testThread != null) {
         EDebug.log("startAsync:testThread != null");
      } else {
         // These collector flags are written to the log record under CF when non-empty, so
         // clearing them here keeps them per test.
         CollectorState.flags = "";
         this.stopRequested = false;
         this.stage = 1;
         this.sendStageMessage(1, true);
         this.progress = 0;
         this.pingMs = 0;
         this.jitterMs = 0.0D;
         this.downloadSpeedMbps = 0.0D;
         this.uploadSpeedMbps = 0.0D;
         this.startTimeMs = 0L;
         this.endTimeMs = 0L;
         this.downloadTransferredMb = 0.0D;
         this.uploadTransferredMb = 0.0D;
         this.downloadThreadsUsed = 0;
         this.uploadThreadsUsed = 0;
         this.testThread = new Thread(this);
         this.testThread.start();
      }
   }

   /**
    * Builds one JSON log record from the result plus fresh device, location, network and
    * subscription data, then hands it to sendResultToLogS. Any exception while building is
    * recorded under ERROR and the partial record is still posted. The method blocks on a location
    * request, a network type query and the HTTP post.
    */
   public final void prepareDataForLogs(Context context, SpeedTestResult result, SparseIntArray signalLevelCounts, HashMap serviceStateMap, HashMap signalStrengthMap, SignalStrengthValues signalStrengthValues) {
      EDebug.log("SpeedTest:prepareDataForLogs - START");
      JSONObject json = new JSONObject();

      try {
         json.put("Version", "4.2.299|" + AppVersionHelper.getAppVersionName(context));
         // The location request takes its accuracy, timeout and freshness limits from preferences,
         // with defaults of 500, 10000 ms and 15000 ms; when it yields nothing the best last known
         // location is used, which may also be null.
         int hIndex = PreferencesStore.getInstance(context).getMinValidAccuracy();
         int maxValidAccuracy = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(context).context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500);
         long timeout = PreferencesStore.getInstance(context).getLongPref("LOCATION_HELPER_TIMEOUT", 10000L);
         long validTimeMs = PreferencesStore.getInstance(context).getLongPref("LOCATION_HELPER_VALID_TIME_MS", 15000L);
         Location location = LocationFinder.getInstance(context).requestFreshLocation(hIndex, maxValidAccuracy, timeout, validTimeMs);
         if (location == null) {
            location = LocationFinder.getInstance(context).getBestLastKnownLocation();
         }

         String osVersion = CommonUtils.getOsVersion();
         CellInfoManager.getPhoneInfo(context, json);

         try {
            // The string is the platform's connectivity service name. Bandwidth keys are the
            // platform's kbps estimates for the active network and are left out when the
            // capabilities are null or any call throws.
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps != null) {
               int downstreamKbps = caps.getLinkDownstreamBandwidthKbps();
               int upstreamKbps = caps.getLinkUpstreamBandwidthKbps();
               json.put("DownstreamBandwidth", downstreamKbps);
               json.put("UpstreamBandwidth", upstreamKbps);
            }
         } catch (Exception ignored) {
         }

         String countryCode = LocationUtils.getCountryCode2(context, location);
         String cityName = LocationUtils.getCityName(context, location);
         String deviceInfo = "" + Build.MANUFACTURER + "|" + Build.MODEL;
         String packageName = context.getPackageName();
         Boolean isCharging = CommonUtils.isCharging2(context);
         String activeConnection = CommonUtils.getConnectionType(context, this.telephonyManager);
         Integer ovrNetworkType = CommonUtils.queryNetworkTypeBlocking(this.telephonyManager);
         // A non-Wi-Fi connection whose override network type is above 2 is labelled 5G; a Wi-Fi
         // connection keeps its label whatever the override says.
         if (ovrNetworkType != null && !activeConnection.equals("WIFI") && ovrNetworkType > 2) {
            activeConnection = "5G";
         }

         json.put("OverrideNetworkType", ovrNetworkType);
         json.put("isVpnActive", CommonUtils.hasVpnInterface());
         if (isCharging != null) {
            json.put("Charging", isCharging ? 1 : 0);
         }

         // Latitude, longitude and altitude are rounded to five decimals, accuracy and speed to
         // two; the whole Location object is omitted when no location was found.
         if (location != null) {
            JSONObject locationJson = new JSONObject();
            locationJson.put("Latitude", CommonUtils.roundDouble(5, location.getLatitude()));
            locationJson.put("Longitude", CommonUtils.roundDouble(5, location.getLongitude()));
            locationJson.put("Accuracy", CommonUtils.roundDouble(2, (double)location.getAccuracy()));
            locationJson.put("Provider", location.getProvider());
            locationJson.put("Altitude", CommonUtils.roundDouble(5, location.getAltitude()));
            locationJson.put("Speed", CommonUtils.roundDouble(2, (double)location.getSpeed()));
            locationJson.put("Time", location.getTime());
            locationJson.put("LocationSeconds", LocationFinder.getLocationAgeSeconds(location));
            json.put("Location", locationJson);
         }

         if (countryCode != null && !countryCode.isEmpty()) {
            json.put("CountryCode", countryCode);
         }

         if (cityName != null && !cityName.isEmpty()) {
            json.put("CityName", cityName);
         }

         if (!CollectorState.flags.isEmpty()) {
            json.put("CF", CollectorState.flags);
         }

         if (this.unstableWifi) {
            json.put("isUnstableWifi", true);
         }

         if (this.crossTrafficDetected) {
            json.put("isCrossTraffic", true);
         }

         // The subscription entry is looked up as subId_ followed by the default data subscription
         // id, for example subId_2. Only that entry gets the service state map, the signal
         // strength summary and, when the geofence config allows it, the full signal strength map.
         JSONObject subs = DeviceUtils.buildPStateJson(context);
         if (subs != null && subs.length() > 0) {
            DeviceUtils.getInstance();
            Integer dataSubId = DeviceUtils.defaultDataSubscriptionId();
            if (subs.has("subId_" + dataSubId)) {
               JSONObject subInfo = (JSONObject)subs.get("subId_" + dataSubId);

               try {
                  if (!serviceStateMap.isEmpty()) {
                     // The maps are copied into new HashMaps before serializing; a failure here
                     // only drops this key.
                     subInfo.put("ServiceStateMap", CommonUtils.mapToJson(new HashMap<>(serviceStateMap)));
                  }
               } catch (Exception e) {
                  EDebug.log(e);
               }

               try {
                  Config cfg = PreferencesStore.getInstance(context).getGeofenceConfig();
                  if (!signalStrengthMap.isEmpty() && cfg != null && cfg.sendSignalStrengthDetails) {
                     subInfo.put("SignalStrengthsMap", CommonUtils.mapToJson(new HashMap<>(signalStrengthMap)));
                  }

                  // The summary is added even when the maps are empty; a failure in this block
                  // skips only the remaining signal keys for the subscription.
                  subInfo.put("SignalStrengthsSummary", signalStrengthValues.getJsonValue());
               } catch (Exception e) {
                  EDebug.log(e);
               }
            }

            json.put("Subscriptions", subs);
         }

         String uniqueId = "";
         // In a GDPR country UniqueID is sent as NONE instead of the stored unique id.
         if (GdprChecker.isGdprCountry(context, countryCode)) {
            uniqueId = "NONE";
         } else {
            uniqueId = PreferencesStore.getInstance(context).getUniqueId();
         }

         AppConfig ac = AppConfig.buildConfig(context);
         if (ac.isOutdoorDetectionEnabled()) {
            OutdoorDetectionService.putPositionInfo(context, location, json);
         }

         json.put("DownloadTransferredMb", result.getDownloadTransferredMb());
         json.put("UploadTransferredMb", result.getUploadTransferredMb());
         // Custom server URLs are sent only when the server defines them, which in run happens for
         // a server with Id 0.
         if (result.getServer().CustomDownloadURL != null) {
            json.put("CustomServerDownloadURL", result.getServer().CustomDownloadURL);
         }

         if (result.getServer().CustomUploadURL != null) {
            json.put("CustomServerUploadURL", result.getServer().CustomUploadURL);
         }

         // Cross-traffic values are null when run could not compute them or found them negative,
         // and each null value is left out of the record.
         if (result.getDownloadCrossTrafficSpeed() != null) {
            json.put("DownloadCrossTrafficSpeed", result.getDownloadCrossTrafficSpeed());
         }

         if (result.getUploadCrossTrafficSpeed() != null) {
            json.put("UploadCrossTrafficSpeed", result.getUploadCrossTrafficSpeed());
         }

         if (result.getDownloadCrossTrafficTransferredMb() != null) {
            json.put("DownloadCrossTrafficMb", result.getDownloadCrossTrafficTransferredMb());
         }

         if (result.getUploadCrossTrafficTransferredMb() != null) {
            json.put("UploadCrossTrafficMb", result.getUploadCrossTrafficTransferredMb());
         }

         boolean isUpnpError = false;
         if (result.getCrossTrafficStatsErrors() != null && !result.getCrossTrafficStatsErrors().isEmpty()) {
            isUpnpError = true;
         }

         if (isUpnpError) {
            json.put("CrossTrafficStatsErrors", result.getCrossTrafficStatsErrors());
         }

         // Thread counts are always sent, even when no ramp-up happened.
         json.put("DownloadThreadsUsed", result.getDownloadThreadsUsed());
         json.put("UploadThreadsUsed", result.getUploadThreadsUsed());
         boolean hasSignalLevels = false;
         if (signalLevelCounts.size() > 0) {
            hasSignalLevels = true;
         }

         if (hasSignalLevels) {
            json.put("PoorDominance", CommonUtils.sparseArrayToJson(signalLevelCounts));
         }

         // Each sample list below becomes a pipe-terminated string, for example download samples
         // [1200, 1350] give 1200|1350|. An empty list gives an empty string, and its key is left
         // out further down.
         String preTestPingStr = "";
         Iterator preTestPingIterator = result.getPreTestPingSamples().iterator();

         while(preTestPingIterator.hasNext()) {
            Float f = (Float)preTestPingIterator.next();
            preTestPingStr = preTestPingStr + f + "|";
         }

         String downloadSamplesStr = "";
         Iterator downloadIterator = result.getDownloadSamples().iterator();

         while(downloadIterator.hasNext()) {
            // Download and upload samples here are the result's raw lists, which run fills with
            // bytes moved per interval.
            Long l = (Long)downloadIterator.next();
            downloadSamplesStr = downloadSamplesStr + l + "|";
         }

         String uploadSamplesStr = "";
         Iterator uploadIterator = result.getUploadSamples().iterator();

         while(uploadIterator.hasNext()) {
            Long l = (Long)uploadIterator.next();
            uploadSamplesStr = uploadSamplesStr + l + "|";
         }

         String linkSpeedDataStr = "";
         Iterator linkSpeedIterator = result.getLinkSpeedSamples().iterator();

         while(linkSpeedIterator.hasNext()) {
            Double d = (Double)linkSpeedIterator.next();
            linkSpeedDataStr = linkSpeedDataStr + d + "|";
         }

         String pingToRouterSamplesStr = "";
         Iterator pingToRouterIterator = result.getPingToRouterSamples().iterator();

         while(pingToRouterIterator.hasNext()) {
            Double d = (Double)pingToRouterIterator.next();
            pingToRouterSamplesStr = pingToRouterSamplesStr + d + "|";
         }

         String downloadUsedThreadSamplesStr = "";
         Iterator downloadThreadsIterator = result.getDownloadUsedThreadSamples().iterator();

         while(downloadThreadsIterator.hasNext()) {
            Integer f = (Integer)downloadThreadsIterator.next();
            downloadUsedThreadSamplesStr = downloadUsedThreadSamplesStr + f + "|";
         }

         String uploadUsedThreadSamplesStr = "";
         Iterator uploadThreadsIterator = result.getUploadUsedThreadSamples().iterator();

         while(uploadThreadsIterator.hasNext()) {
            Integer f = (Integer)uploadThreadsIterator.next();
            uploadUsedThreadSamplesStr = uploadUsedThreadSamplesStr + f + "|";
         }

         String wifiRSSISamples = "";
         String wifiRSSISamplesLevels = "";
         // Each RSSI value is also mapped to a level from 0 to 10 by calculateSignalLevel with 11
         // levels; a strong reading such as -50 dBm maps to the top level, 10.
         Iterator<Integer> rssiIterator = result.getRSSISamples().iterator();

         while(rssiIterator.hasNext()) {
            Integer f = rssiIterator.next();
            wifiRSSISamples = wifiRSSISamples + f + "|";
            wifiRSSISamplesLevels = wifiRSSISamplesLevels + WifiManager.calculateSignalLevel(f, 11) + "|";
         }

         String filteredDownloadSamplesStr = "";
         // Filtered samples come from this instance's fields rather than from the result, so they
         // reflect the phases this instance last ran.
         Iterator filteredDownloadIterator = this.filteredDownloadSamples.iterator();

         while(filteredDownloadIterator.hasNext()) {
            Long l = (Long)filteredDownloadIterator.next();
            filteredDownloadSamplesStr = filteredDownloadSamplesStr + l + "|";
         }

         if (!filteredDownloadSamplesStr.isEmpty()) {
            json.put("FilteredDownloadSamples", filteredDownloadSamplesStr);
         }

         String filteredUploadSamplesStr = "";
         Iterator filteredUploadIterator = this.filteredUploadSamples.iterator();

         while(filteredUploadIterator.hasNext()) {
            Long l = (Long)filteredUploadIterator.next();
            filteredUploadSamplesStr = filteredUploadSamplesStr + l + "|";
         }

         if (!filteredUploadSamplesStr.isEmpty()) {
            json.put("FilteredUploadSamples", filteredUploadSamplesStr);
         }

         if (!downloadUsedThreadSamplesStr.isEmpty()) {
            json.put("DownloadUsedThreadSamples", downloadUsedThreadSamplesStr);
         }

         if (!uploadUsedThreadSamplesStr.isEmpty()) {
            json.put("UploadUsedThreadSamples", uploadUsedThreadSamplesStr);
         }

         if (!preTestPingStr.isEmpty()) {
            json.put("PreTestPingSamples", preTestPingStr);
         }

         if (!downloadSamplesStr.isEmpty()) {
            json.put("DownloadSamples2", downloadSamplesStr);
         }

         if (!uploadSamplesStr.isEmpty()) {
            json.put("UploadSamples2", uploadSamplesStr);
         }

         if (!linkSpeedDataStr.isEmpty()) {
            json.put("WifiLinkSpeedSamples", linkSpeedDataStr);
         }

         if (!pingToRouterSamplesStr.isEmpty()) {
            json.put("PingToRouterSamples", pingToRouterSamplesStr);
         }

         if (!wifiRSSISamples.isEmpty()) {
            json.put("WifiRSSISamples", wifiRSSISamples);
         }

         if (!wifiRSSISamplesLevels.isEmpty()) {
            json.put("WifiRSSISamplesLevels", wifiRSSISamplesLevels);
         }

         // TestOptions are sent only when their JSON form has at least one key.
         if (result.getTestOptions() != null && result.getTestOptions().getJsonObject().length() > 0) {
            json.put("TestOptions", result.getTestOptions().getJsonObject());
         }

         String custTag = PreferencesStore.getInstance(context).getCustomerTag();
         if (custTag != null && !custTag.isEmpty()) {
            json.put("CustomerTag", custTag);
         }

         String custId = PreferencesStore.getInstance(context).getCustomerId();
         if (custId != null && !custId.isEmpty()) {
            json.put("CustomerID", custId);
         }

         DeviceUtils.getInstance();
         // Both the default subscription and the default data subscription are sent, since they
         // can differ on multi-SIM devices.
         json.put("DefaultSubId", DeviceUtils.defaultSubscriptionId());
         DeviceUtils.getInstance();
         json.put("DefaultDataSubId", DeviceUtils.defaultDataSubscriptionId());
         DeviceUtils.getInstance();
         Integer phoneCount = DeviceUtils.phoneCount(context);
         if (phoneCount != null) {
            json.put("PhoneCount", phoneCount);
         }

         CommonUtils.putClientName(context, json);
         json.put("MSISDN", PreferencesStore.getInstance(context).getMsisdn());
         json.put("UserID", PreferencesStore.getInstance(context).getUserIdString());
         json.put("BatteryLev", CommonUtils.getBatteryCapacity(context));

         // The string is the platform's activity service name; if no manager is returned, availMem
         // keeps its default of 0.
         ActivityManager actManager = (ActivityManager)context.getSystemService("activity");
         ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
         if (actManager != null) {
            actManager.getMemoryInfo(memInfo);
         }

         json.put("AvailableRAM", memInfo.availMem);
         json.put("TestID", result.getTestUUID());
         json.put("Timestamp", result.getDate().getTime());
         json.put("Brand", Build.BRAND);
         json.put("Device", Build.DEVICE);
         json.put("Hardware", Build.HARDWARE);
         json.put("BuildId", Build.ID);
         json.put("ActiveConnection", activeConnection);
         json.put("DeviceInfo", deviceInfo);
         json.put("PackageName", packageName);
         json.put("UniqueID", uniqueId);
         // OSVersion combines the SDK level and release name, for example 33|13.
         json.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
         if (osVersion != null && !osVersion.isEmpty()) {
            json.put("OS", osVersion);
         }

         // TestResult is one pipe-separated key=value string, such as
         // Time=...|PacketLoss=...|Ping=20|... Server fields are appended only if reading them
         // does not throw, and TestStatus is OK or ERROR according to isValid.
         String parameters = "Time=" + result.getDate().getTime() + "|PacketLoss=" + result.getPacketLoss() + "|PacketLossUL=" + result.getPacketLossUL() + "|PacketLossDL=" + result.getPacketLossDL() + "|Ping=" + result.getPing() + "|Jitter=" + result.getJitter() + "|DownloadSpeed=" + result.getDownloadSpeed() + "|UploadSpeed=" + result.getUploadSpeed() + "|TestLength=" + result.getLength();

         try {
            parameters = parameters + "|Domain=" + result.getServer().Domain + "|Server=" + result.getServer().printInfo() + "|ServerID=" + result.getServer().Id + "|IP=" + result.UserIP;
         } catch (Exception ignored) {
         }

         if (result.isValid()) {
            parameters = parameters + "|TestStatus=OK";
         } else {
            parameters = parameters + "|TestStatus=ERROR";
         }

         json.put("TestResult", parameters);
      } catch (Exception e) {
         try {
            // Any failure in building lands here; its message goes under ERROR and the partial
            // record is still posted below.
            json.put("ERROR", e.getMessage());
         } catch (JSONException e1) {
            EDebug.log(e1);
         }

         EDebug.log(e);
      }

      sendResultToLogS(context, json);
   }

   /**
    * Measures download speed with requestedConnCount parallel workers. On connection timeout or a
    * stop request it stops the workers, sends stage 9 with a reason and returns false. Otherwise
    * interval rates go into the shared samples, rawSamples receives bytes moved per interval, and
    * downloadSpeedMbps is set to the trimmed mean before stage 5 is sent.
    */
   public final boolean runDownloadTest(int requestedConnCount, ArrayList rawSamples) {
      EDebug.log("runDownloadTest: %d", requestedConnCount);
      ArrayList<Long> durations = new ArrayList<>();
      this.stage = 4;
      this.sendStageMessage(4, true);
      String downloadUrl;
      if (this.server.Id != null && this.server.Id == 0) {
         downloadUrl = this.server.CustomDownloadURL;
      } else {
         downloadUrl = "" + this.server.Scheme + "://" + this.server.Domain + this.server.DownloadFolderPath + "image31.jpg";
      }

      // Workers beyond requestedConnCount are created but left unstarted, as a reserve that the
      // ramp-up below can start.
      int maxConn = this.speedTestOptions.getAdditionalThreadsCount() + requestedConnCount;
      DownloadThread[] workers = new DownloadThread[maxConn];

      for(int i = 0; i < maxConn; ++i) {
         // A random getId query value makes each worker's URL distinct.
         workers[i] = new DownloadThread(i, "" + downloadUrl + "?getId=" + UUID.randomUUID().toString());
      }

      for(int i = 0; i < requestedConnCount; ++i) {
         workers[i].start();
      }

      // Waits for the first bytes. Any started worker with a non-zero count ends the wait; passing
      // the deadline stops every worker, sends stage 9 and fails the phase. The wait spins without
      // sleeping.
      long connDeadlineMs = System.currentTimeMillis() + this.speedTestOptions.getConnectionTimeoutMs();

      boolean connReady = false;
      while(!connReady) {
         for(int i = 0; i < requestedConnCount; ++i) {
            if (workers[i].transferredBytes != 0L) {
               connReady = true;
               break;
            }

            if (System.currentTimeMillis() > connDeadlineMs) {
               for(int j = 0; j < maxConn; ++j) {
                  workers[j].stopRequested = true;
               }

               this.stage = 9;
               this.sendStageMessage(9, "Connection timeout. DOWNLOAD stage");
               return false;
            }
         }
      }

      // The clock restarts once data flows, so connection setup time is not counted in the speed.
      this.downloadSlidingWindow.clear();
      long downloadStartTs = System.currentTimeMillis();
      long prevTs = downloadStartTs;
      long currTs = 0L;
      long prevTotalBytes = 0L;

      while(true) {
         try {
            // This early progress value is recomputed below before it is used.
            int downLoadProgress = (int)(100L * currTs / (long)this.speedTestOptions.getDownloadTimeMs());
            // the stop flag is checked on every sample
            if (this.stopRequested) {
               for(int i = 0; i < maxConn; ++i) {
                  workers[i].stopRequested = true;
               }

               this.stage = 9;
               this.sendStageMessage(9, "No connection or 'stop threads' action. DOWNLOAD stage");
               return false;
            }

            // Each pass sleeps one sample interval and then reads all started workers' counters.
            CommonUtils.sleepQuietly(this.speedTestOptions.getDownloadSampleTimeMs());
            long statsTs = System.currentTimeMillis();
            boolean allFinished = true;
            long totalConnBytes = 0L;

            for(int i = 0; i < requestedConnCount; ++i) {
               // allFinished stays true only while every started worker reports finished; one
               // running worker makes it false.
               if (allFinished && workers[i].finished) {
                  allFinished = true;
               } else {
                  allFinished = false;
               }

               totalConnBytes += workers[i].transferredBytes;
            }

            long elapsedTimeMs = statsTs - downloadStartTs;
            currTs = elapsedTimeMs;
            // Bytes times 8 over milliseconds gives kbit/s: 2,500,000 bytes after 2000 ms is
            // 20,000,000 / 2000 = 10000 kbit/s, which dividing by 1000 turns into 10.0 Mbps. speed
            // is the rate since the start, connSpeed the rate over the last interval only.
            long speed = totalConnBytes * 8L / elapsedTimeMs;
            long connSpeed = 8L * (totalConnBytes - prevTotalBytes) / (statsTs - prevTs);
            durations.add(connSpeed);
            // rawSamples gets the bytes moved in the interval, not a rate.
            rawSamples.add(totalConnBytes - prevTotalBytes);
            if (this.speedTestOptions.isValidSlidingWindow()) {
               // Oldest entries are removed first until the earliest one is within the window time
               // of now, then the new rate is added.
               while(!this.downloadSlidingWindow.isEmpty() && System.currentTimeMillis() - (Long)this.downloadSlidingWindow.firstKey() > this.speedTestOptions.getDownloadValidSlidingWindowTimeMs()) {
                  this.downloadSlidingWindow.remove(this.downloadSlidingWindow.firstKey());
               }

               this.downloadSlidingWindow.put(System.currentTimeMillis(), connSpeed);
            }

            long durationsSum = 0L;

            for(int i = 0; i < durations.size(); ++i) {
               durationsSum += durations.get(i);
            }

            // The displayed speed is the larger of the rate since the start and the mean interval
            // rate; with the sliding window enabled, the window mean replaces it.
            long avgDuration = durationsSum / (long)durations.size();
            double avgSpeedMbps = (double)Math.max(speed, avgDuration) / 1000.0D;
            if (this.speedTestOptions.isValidSlidingWindow()) {
               long windowSum = 0L;

               for(Iterator windowIterator = this.downloadSlidingWindow.keySet().iterator(); windowIterator.hasNext(); ) {
                  Long k = (Long)windowIterator.next();
                  windowSum += (Long)this.downloadSlidingWindow.get(k);
               }

               avgSpeedMbps = (double)(windowSum / (long)this.downloadSlidingWindow.size()) / 1000.0D;
            }

            int speedLimitMbps = this.speedTestOptions.getSpeedLimitForAdditionalThreadsMbps();
            int threadCount = requestedConnCount;
            // Ramp-up: with a limit of 10 Mbps, 4 connections and 45 Mbps measured, 45 / 10 = 4.5
            // exceeds 4, so the count becomes 5 if 5 is below maxConn and stays 4 otherwise. Any
            // unstarted worker among the first threadCount is then started.
            if (avgSpeedMbps / (double)speedLimitMbps > (double)requestedConnCount) {
               threadCount = requestedConnCount + 1;
               if (threadCount >= maxConn) {
                  threadCount = requestedConnCount;
               }

               for(int i = 0; i < threadCount; ++i) {
                  if (workers[i].getState() == Thread.State.NEW) {
                     workers[i].start();
                  }
               }
            }

            requestedConnCount = threadCount;
            // The connection count of each sample is recorded for the log record.
            this.downloadUsedThreadSamples.add(requestedConnCount);
            downLoadProgress = (int)(100L * currTs / (long)this.speedTestOptions.getDownloadTimeMs());
            this.progress = downLoadProgress;
            // After the first sample the displayed value moves at most 10 percent per sample: from
            // 50 Mbps, a new 60 becomes 55 and a new 40 becomes 45.
            if (this.downloadSpeedMbps > 0.0D) {
               if (avgSpeedMbps > 1.1D * this.downloadSpeedMbps) {
                  avgSpeedMbps = this.downloadSpeedMbps * 1.1D;
               } else if (avgSpeedMbps < 0.9D * this.downloadSpeedMbps) {
                  avgSpeedMbps = this.downloadSpeedMbps * 0.9D;
               }
            }

            this.downloadSpeedMbps = avgSpeedMbps;
            // Progress payload: percent, smoothed Mbps and megabytes so far.
            Double[] data = new Double[]{(double)downLoadProgress, this.downloadSpeedMbps, (double)totalConnBytes / 1024.0D / 1024.0D};
            this.sendStageMessage(10, data);
            // Sampling continues until the elapsed time reaches the download time or every started
            // worker has finished; an exception also ends it after being logged.
            if (currTs < (long)this.speedTestOptions.getDownloadTimeMs() && !allFinished) {
               prevTs = statsTs;
               prevTotalBytes = totalConnBytes;
               continue;
            }
         } catch (Exception e) {
            EDebug.log(e);
         }

         break;
      }

      long totalTransferredBytes = 0L;

      // Only the first requestedConnCount workers are totalled and stopped; after ramp-up these
      // are the started ones.
      for(int i = 0; i < requestedConnCount; ++i) {
         totalTransferredBytes += workers[i].transferredBytes;
         workers[i].stopRequested = true;
      }

      samples.downloadSamplesOriginal = durations;
      // The final speed ignores the smoothed value: it is the mean of the trimmed interval rates
      // in kbit/s, divided by 1000; trimmed [9000, 11000] gives 10.0 Mbps. Long division truncates
      // the mean before the conversion.
      ArrayList trimmedList = CommonUtils.trimSamples(durations);
      this.filteredDownloadSamples.clear();
      this.filteredDownloadSamples.addAll(trimmedList);
      samples.downloadSamplesSliced = trimmedList;
      long trimmedSamplesSum = 0L;

      for(int i = 0; i < trimmedList.size(); ++i) {
         trimmedSamplesSum += (Long)trimmedList.get(i);
      }

      double finalAvgDlSpeedMbps = (double)(trimmedSamplesSum / (long)trimmedList.size()) / 1000.0D;
      this.progress = 100;
      this.downloadTransferredMb = CommonUtils.roundDouble(4, (double)totalTransferredBytes / 1024.0D / 1024.0D);
      this.downloadSpeedMbps = finalAvgDlSpeedMbps;
      this.stage = 5;
      this.sendStageMessage(5, finalAvgDlSpeedMbps);
      this.downloadThreadsUsed = requestedConnCount;
      // A 500 ms pause follows before the next stage begins.
      CommonUtils.sleepQuietly(500L);
      EDebug.log("runDownloadTest:end");
      return true;
   }

   /**
    * Upload counterpart of runDownloadTest, with testType choosing the worker class. Workers start
    * in two steps, start and then startTransfer, and the ramp-up is delayed and capped
    * differently. The final speed is the trimmed mean only for type 2; rawSamples receives bytes
    * per interval and also becomes the shared original upload samples.
    */
   public final boolean runUploadTest2(ArrayList rawSamples, int requestedConnCount, int testType) {
      EDebug.log("runUploadTest: %d", requestedConnCount);
      ArrayList<Long> durations = new ArrayList<>();
      this.stage = 6;
      this.sendStageMessage(6, true);
      String uploadUrl;
      if (this.server.Id != null && this.server.Id == 0) {
         uploadUrl = this.server.CustomUploadURL;
      } else {
         uploadUrl = "" + this.server.Scheme + "://" + this.server.Domain + this.server.UploadFolderPath + "upload." + this.server.Script;
      }

      int maxConn = this.speedTestOptions.getAdditionalThreadsCount() + requestedConnCount;
      StoppableWorker[] workers = new StoppableWorker[maxConn];
      // Type 0 uses URL-based workers with a distinct getId each; types 1 and 2 build their
      // workers from the server domain alone.
      switch(testType) {
      case 0:
         for(int i = 0; i < maxConn; ++i) {
            workers[i] = new UploadThread(i, "" + uploadUrl + "?getId=" + UUID.randomUUID().toString());
         }
         break;
      case 1:
         for(int i = 0; i < maxConn; ++i) {
            workers[i] = new UploadThreadLegacy(i, this.server.Domain);
         }
         break;
      case 2:
         for(int i = 0; i < maxConn; ++i) {
            workers[i] = new SseUploadThread(i, this.server.Domain);
         }
      }

      for(int i = 0; i < requestedConnCount; ++i) {
         workers[i].start();
      }

      // wait until every started worker reports it is ready
      boolean allReady = false;
      // Spins until every started worker reports ready, with no deadline; transfers are then
      // started on all of them in one pass.
      while(!allReady) {
         allReady = true;

         for(int i = 0; i < requestedConnCount; ++i) {
            if (allReady && workers[i].isReady()) {
               allReady = true;
            } else {
               allReady = false;
            }
         }
      }

      EDebug.log("SpeedTest::runUploadTest(): ALL THREADS ARE READY!");

      for(int i = 0; i < requestedConnCount; ++i) {
         workers[i].startTransfer();
      }

      // Same first-bytes wait as the download phase: any non-zero count ends it, and passing the
      // deadline stops every worker and fails the phase with stage 9.
      long connDeadlineMs = System.currentTimeMillis() + this.speedTestOptions.getConnectionTimeoutMs();

      boolean connReady = false;
      while(!connReady) {
         for(int i = 0; i < requestedConnCount; ++i) {
            if (workers[i].getTransferredBytes() != 0L) {
               connReady = true;
               break;
            }

            if (System.currentTimeMillis() > connDeadlineMs) {
               for(int j = 0; j < maxConn; ++j) {
                  workers[j].stopTransfer();
               }

               this.stage = 9;
               this.sendStageMessage(9, "Connection timeout. UPLOAD stage");
               return false;
            }
         }
      }

      this.uploadSlidingWindow.clear();
      long uploadStartTs = System.currentTimeMillis();
      long prevTs = uploadStartTs;
      long currTs = 0L;
      long prevTotalBytes = 0L;
      // Declared outside the loop because the last value computed inside it becomes the final
      // speed for types 0 and 1.
      double avgSpeedMbps = 0.0D;

      while(true) {
         try {
            int uploadProgress = (int)(100L * currTs / (long)this.speedTestOptions.getUploadTimeMs());
            // the stop flag is checked on every sample
            if (this.stopRequested) {
               for(int i = 0; i < maxConn; ++i) {
                  workers[i].stopTransfer();
               }

               this.stage = 9;
               this.sendStageMessage(9, "No connection or 'stop threads' action. UPLOAD stage");
               return false;
            }

            CommonUtils.sleepQuietly(this.speedTestOptions.getUploadSampleTimeMs());
            long statsTs = System.currentTimeMillis();
            boolean allFinished = true;
            long totalBytes = 0L;

            for(int i = 0; i < requestedConnCount; ++i) {
               if (allFinished && workers[i].isFinished()) {
                  allFinished = true;
               } else {
                  allFinished = false;
               }

               totalBytes += workers[i].getTransferredBytes();
            }

            long elapsedTimeMs = statsTs - uploadStartTs;
            currTs = elapsedTimeMs;
            // Same kbit/s arithmetic as the download phase: bytes times 8 over milliseconds.
            long speed = totalBytes * 8L / elapsedTimeMs;
            long connSpeed = 8L * (totalBytes - prevTotalBytes) / (statsTs - prevTs);
            durations.add(connSpeed);
            rawSamples.add(totalBytes - prevTotalBytes);
            if (this.speedTestOptions.isValidSlidingWindow()) {
               while(!this.uploadSlidingWindow.isEmpty() && System.currentTimeMillis() - (Long)this.uploadSlidingWindow.firstKey() > this.speedTestOptions.getUploadValidSlidingWindowTimeMs()) {
                  this.uploadSlidingWindow.remove(this.uploadSlidingWindow.firstKey());
               }

               this.uploadSlidingWindow.put(System.currentTimeMillis(), connSpeed);
            }

            long durationsSum = 0L;

            for(int i = 0; i < durations.size(); ++i) {
               durationsSum += durations.get(i);
            }

            avgSpeedMbps = (double)Math.max(speed, durationsSum / (long)durations.size()) / 1000.0D;
            if (this.speedTestOptions.isValidSlidingWindow()) {
               long windowSum = 0L;

               for(Iterator windowIterator = this.uploadSlidingWindow.keySet().iterator(); windowIterator.hasNext(); ) {
                  Long k = (Long)windowIterator.next();
                  windowSum += (Long)this.uploadSlidingWindow.get(k);
               }

               avgSpeedMbps = (double)(windowSum / (long)this.uploadSlidingWindow.size()) / 1000.0D;
            }

            // Ramp-up waits until 40 percent of the phase has passed. A new worker is started and
            // told to transfer at once, and the count rises only when the new count stays below
            // maxConn.
            if (uploadProgress >= 40) {
               int speedLimitMbps = this.speedTestOptions.getSpeedLimitForAdditionalThreadsMbps();
               if (avgSpeedMbps / (double)speedLimitMbps > (double)requestedConnCount) {
                  int threadCount = requestedConnCount + 1;
                  if (threadCount < maxConn) {
                     for(int i = 0; i < threadCount; ++i) {
                        if (workers[i].getState() == Thread.State.NEW) {
                           workers[i].start();
                           workers[i].startTransfer();
                        }
                     }

                     requestedConnCount = threadCount;
                  }
               }
            }

            // Chunk size scales with whole Mbps because the cast applies before the multiply: 12.7
            // Mbps gives 12 × 16384 = 196608, and any speed under 1 Mbps gives 0. The setting is
            // static on UploadThread, so it applies to all its instances.
            UploadThread.setChunkSize((int)avgSpeedMbps * 16384);
            this.uploadUsedThreadSamples.add(requestedConnCount);
            uploadProgress = (int)(100L * currTs / (long)this.speedTestOptions.getUploadTimeMs());
            this.progress = uploadProgress;
            // The same 10 percent smoothing as the download phase, but kept in a separate variable
            // so avgSpeedMbps stays unsmoothed.
            double smoothedSpeedMbps = avgSpeedMbps;
            if (this.uploadSpeedMbps > 0.0D) {
               if (avgSpeedMbps > 1.1D * this.uploadSpeedMbps) {
                  smoothedSpeedMbps = 1.1D * this.uploadSpeedMbps;
               } else if (avgSpeedMbps < 0.9D * this.uploadSpeedMbps) {
                  smoothedSpeedMbps = 0.9D * this.uploadSpeedMbps;
               }
            }

            this.uploadSpeedMbps = smoothedSpeedMbps;
            // Progress shown during sampling is capped at 99; the final message below sends 100.
            if (this.progress > 99) {
               this.progress = 99;
            }

            Double[] data = new Double[]{(double)this.progress, this.uploadSpeedMbps, (double)totalBytes / 1024.0D / 1024.0D};
            this.sendStageMessage(11, data);
            boolean shouldBreak = allFinished;
            // When the time is up every worker, started or not, is told to stop, and the loop ends
            // after one last message.
            if (elapsedTimeMs >= (long)this.speedTestOptions.getUploadTimeMs()) {
               for(int i = 0; i < maxConn; ++i) {
                  workers[i].stopTransfer();
               }

               shouldBreak = true;
            }

            if (shouldBreak) {
               Double[] finalData = new Double[]{100.0D, this.uploadSpeedMbps, (double)totalBytes / 1024.0D / 1024.0D};
               this.sendStageMessage(11, finalData);
               break;
            }

            prevTotalBytes = totalBytes;
            prevTs = statsTs;
         } catch (Exception e) {
            EDebug.log(e);
            // Unlike the download phase, an exception here ends sampling directly, keeping
            // whatever avgSpeedMbps was last set.
            break;
         }
      }

      long totalTransferredBytes = 0L;

      // Totals cover all maxConn workers, not just the started ones.
      for(int i = 0; i < maxConn; ++i) {
         totalTransferredBytes += workers[i].getTransferredBytes();
         workers[i].stopTransfer();
      }

      // The shared original upload samples receive bytes per interval, whereas the download phase
      // stores interval rates there.
      samples.uploadSamplesOriginal = rawSamples;
      // Only type 2 trims: its speed becomes the trimmed mean of interval rates divided by 1000.
      // For other types the final speed is the last unsmoothed value from the loop, and the shared
      // trimmed upload list is left as it was.
      if (testType == 2) {
         ArrayList trimmedList = CommonUtils.trimSamples(durations);
         long durationSum = 0L;

         for(int i = 0; i < trimmedList.size(); ++i) {
            durationSum += (Long)trimmedList.get(i);
         }

         avgSpeedMbps = (double)(durationSum / (long)trimmedList.size()) / 1000.0D;
         samples.uploadSamplesSliced = trimmedList;
      }

      this.progress = 100;
      this.uploadTransferredMb = CommonUtils.roundDouble(4, (double)totalTransferredBytes / 1024.0D / 1024.0D);
      this.uploadSpeedMbps = avgSpeedMbps;
      this.stage = 7;
      this.sendStageMessage(7, avgSpeedMbps);
      this.uploadThreadsUsed = requestedConnCount;
      CommonUtils.sleepQuietly(500L);
      EDebug.log("runUploadTest:end");
      return true;
   }

   /**
    * Unregisters the phone state listener, where an events mask of 0 asks for no events, and quits
    * the stored looper; a failure there is logged and the thread shutdown still runs. It then
    * clears both monitor flags and interrupts the ping and monitor threads, skipping any that are
    * null.
    */
   public final void stopAllThreads() {
      try {
         this.telephonyManager.listen(this.phoneStateMonitor, 0);
         this.phoneStateMonitor = null;
         this.loopers[0].quit();
      } catch (Exception e) {
         EDebug.log(e);
      }

      try {
         try {
            if (this.pingThread != null) {
               this.pingThread.interrupt();
            }
         } catch (Exception e) {
            EDebug.log(e);
         }

         this.monitorRunning = false;
         if (this.uploadMonitorThread != null) {
            this.uploadMonitorThread.interrupt();
         }

         this.wifiMonitorRunning = false;
         if (this.wifiThread != null) {
            this.wifiThread.interrupt();
         }

         if (this.downloadMonitorThread != null) {
            this.downloadMonitorThread.interrupt();
         }
      } catch (Exception ignored) {
      }

   }

   /**
    * Stops the packet loss test and, when enabled, outdoor detection, which run starts after
    * choosing a server; each early exit after that point calls this.
    */
   private void stopBackgroundTests() {
      PacketLossTest.stopTest();
      if (AppConfig.buildConfig(this.context).isOutdoorDetectionEnabled()) {
         OutdoorDetectionService.getInstance(this.context).stop();
      }
   }

   /**
    * Performs the whole test: gateway setup, server list, ping, download, upload, Wi-Fi and
    * cross-traffic analysis, then building and publishing the result. Each failure path sends a
    * stage code with a message and clears testThread.
    */
   @Override
   public final void run() {
      UpnpInitCallback upnpCallback = new UpnpInitCallback(this, 9);
      UpnpGatewayThread manager = upnpManager;
      // An unfinished gateway manager keeps running and is given the new callback; a missing one,
      // or one from another network, is replaced by a newly started manager; a finished one on the
      // same network is reused as is.
      if (manager != null && !manager.finished) {
         EDebug.log("BaseProbe:UPnPInternetStats::initUPnP: !isInitFinished()");
         upnpManager.callback = upnpCallback;
      } else if (manager == null || !manager.isSameNetwork()) {
         upnpManager = new UpnpGatewayThread(this.context, upnpCallback);
         upnpManager.start();
      }

      // For this config code the fixed-interval ping path below is used.
      if (AppConfig.configCode == 57) {
         this.speedTestOptions.setPingProtocol(1);
      }

      // Fresh containers each test keep samples from an earlier run out of this one.
      this.linkSpeedSamples = new ArrayList<Double>();
      this.pingToRouterSamples = new ArrayList<Double>();
      this.rssiSamples = new ArrayList<Integer>();
      this.downloadUsedThreadSamples = new ArrayList<Integer>();
      this.uploadUsedThreadSamples = new ArrayList<Integer>();
      this.signalLevelCounts = new SparseIntArray();
      this.serviceStateMap = new HashMap<>();
      this.signalStrengthMap = new HashMap<>();
      this.signalStrengthValues = new SignalStrengthValues();
      this.stage = 13;
      this.sendStageMessage(13, true);
      // The server list request blocks; a null response ends the test with stage 12.
      Response serverResponse = ServerLookup.requestServerList(this.context);
      if (serverResponse == null) {
         this.testThread = null;
         this.sendStageMessage(12, "Server is NULL");
         return;
      }

      if (!serverResponse.isSuccessful()) {
         this.testThread = null;
         // Reading the error body decides the message: ISP mismatch sends stage 16, anything else
         // stage 12, and if reading the body throws nothing is sent at all.
         try {
            String errorBody = serverResponse.errorBody().string();
            if (errorBody.contains("ISP mismatch")) {
               this.sendStageMessage(16, "Wrong ISP network to perform test");
               return;
            }

            this.sendStageMessage(12, "Server is NULL");
         } catch (Exception ignored) {
         }

         return;
      }

      List serverRes = (List)serverResponse.body();
      // A null or empty list skips the whole test and sends stage 17.
      if (serverRes != null && !serverRes.isEmpty()) {
         Server newServer = null;
         if (this.server == null) {
            newServer = ServerLookup.pickBestServer(this.context, serverRes);
            if (newServer == null) {
               this.testThread = null;
               this.sendStageMessage(12, "Server is NULL");
               return;
            }

            this.server = newServer;
         } else {
            // A preselected server keeps its address and only takes the user IP and ISP from the
            // list's first entry.
            this.server.UserIP = ((Server)serverRes.get(0)).UserIP;
            this.server.UserISP = ((Server)serverRes.get(0)).UserISP;
         }

         // The packet loss test runs in the background until the result is built or an exit path
         // calls stopBackgroundTests.
         PacketLossTest.startTest(this.context, this.server.Domain, 250, 2112);
         AppConfig appConfig = AppConfig.buildConfig(this.context);
         if (appConfig.isOutdoorDetectionEnabled()) {
            EDebug.log("Outdoor detection: enabled");
            OutdoorDetectionService.getInstance(this.context).start();
         }

         // Stop requests are checked before and after the ping step, each time cleaning up the
         // background tests.
         if (this.stopRequested) {
            this.stage = 9;
            this.sendStageMessage(9, "'stop threads' action. before PING stage");
            this.stopBackgroundTests();
            this.testThread = null;
         } else {
            this.startTimeMs = System.currentTimeMillis();

            try {
               EDebug.log("runPingTest:begin");
               this.stage = 2;
               this.sendStageMessage(2, true);
               PingResult pingResult;
               // Protocol 1 uses the fixed-interval ping method; any other protocol uses the other
               // estimator.
               if (this.speedTestOptions.getPingProtocol() == 1) {
                  pingResult = PingEstimator.measurePingFixedInterval(this.server.Domain, 10, 200L);
               } else {
                  pingResult = PingEstimator.measurePing(this.server.Domain, 10, 2, 5, 0.2D);
               }

               this.preTestPingSamples = new ArrayList(pingResult.array);
               EDebug.log("SpeedTest::runPingTest():Ping array: " + Arrays.toString(this.preTestPingSamples.toArray()));
               // An empty sample list gives a ping of -1; otherwise the minimum sample is used.
               // Jitter comes from averageDifference over the same samples, and both are sent
               // truncated to integers with stage 3.
               if (this.preTestPingSamples.isEmpty()) {
                  this.pingMs = -1;
               } else {
                  this.pingMs = (int)pingResult.min;
               }

               this.jitterMs = CommonUtils.averageDifference(this.preTestPingSamples);
               EDebug.log("SpeedTest::runPingTest():Ping: " + this.pingMs);
               EDebug.log("SpeedTest::runPingTest():Jitter: " + this.jitterMs);
               this.stage = 3;
               Integer[] pingData = new Integer[]{this.pingMs, (int)this.jitterMs};
               this.sendStageMessage(this.stage, pingData);
            } catch (Exception e) {
               EDebug.log(e);
            }

            if (this.stopRequested) {
               this.stage = 9;
               this.sendStageMessage(9, "'stop threads' action. after PING stage");
               this.stopBackgroundTests();
               this.testThread = null;
            } else {
               CommonUtils.sendActiveTestBroadcast(this.context, true);

               // Waits up to 25 × 100 ms = 2.5 s for the gateway manager to finish starting, then
               // proceeds either way.
               for(int attempt = 0; attempt < 25 && !upnpManager.finished; ++attempt) {
                  CommonUtils.sleepQuietly(100L);
               }

               // Two helper threads start only on Wi-Fi; the other two start on every connection.
               if (CommonUtils.isWifiConnected(this.context)) {
                  this.uploadMonitorThread = new Thread(new EventHolder(this, 3));
                  this.uploadMonitorThread.start();
               }

               if (CommonUtils.isWifiConnected(this.context)) {
                  this.wifiThread = new Thread(new EventHolder(this, 0));
                  this.wifiThread.start();
               }

               this.downloadMonitorThread = new Thread(new EventHolder(this, 2));
               this.downloadMonitorThread.start();
               this.pingThread = new Thread(new EventHolder(this, 1));
               this.pingThread.start();
               CommonUtils.sleepQuietly(500L);

               double downloadTrafficMb;
               try {
                  // App-wide received bytes for this UID form the baseline; the difference after
                  // download is later compared with the workers' own count.
                  downloadTrafficMb = (double)TrafficStats.getUidRxBytes(android.os.Process.myUid()) / 1024.0D / 1024.0D;
               } catch (Exception e) {
                  EDebug.log(e);
                  downloadTrafficMb = 0.0D;
               }

               // Gateway stages bracket the transfers: 0 before download, 1 after it, 2 before
               // upload and 3 after it.
               this.runUpnpStage(0);
               long downloadStartTimeMs = System.currentTimeMillis();
               ArrayList<Long> downloadSamples = new ArrayList<>();
               int connCount;
               // A 2G connection always gets a single connection; otherwise the configured thread
               // count is used.
               if (CommonUtils.isConnectedTo2G(this.context, this.telephonyManager)) {
                  connCount = 1;
               } else {
                  connCount = this.speedTestOptions.getDownloadThreadsCount();
               }

               // A failed phase has already sent stage 9; cleanup stops the background tests,
               // clears testThread, broadcasts that no test is active and stops the helper
               // threads.
               if (!this.runDownloadTest(connCount, downloadSamples)) {
                  this.stopBackgroundTests();
                  this.testThread = null;
                  CommonUtils.sendActiveTestBroadcast(this.context, false);
                  this.stopAllThreads();
               } else {
                  long downloadTime = System.currentTimeMillis() - downloadStartTimeMs;
                  double downloadTotalTrafficMb = 0.0D;

                  try {
                     downloadTotalTrafficMb = (double)TrafficStats.getUidRxBytes(android.os.Process.myUid()) / 1024.0D / 1024.0D;
                  } catch (Exception e) {
                     EDebug.log(e);
                  }

                  // Megabytes this app received during the download phase, measured by the
                  // platform rather than by the workers.
                  double downloadTrafficDiffMb = downloadTotalTrafficMb - downloadTrafficMb;
                  this.runUpnpStage(1);
                  CommonUtils.sleepQuietly(500L);
                  double uploadTrafficMb = 0.0D;

                  try {
                     uploadTrafficMb = (double)TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024.0D / 1024.0D;
                  } catch (Exception e) {
                     EDebug.log(e);
                  }

                  this.runUpnpStage(2);
                  long uploadStartTimeMs = System.currentTimeMillis();
                  ArrayList<Long> uploadSamples = new ArrayList<>();
                  if (CommonUtils.isConnectedTo2G(this.context, this.telephonyManager)) {
                     connCount = 1;
                  } else {
                     connCount = this.speedTestOptions.getUploadThreadsCount();
                  }

                  if (!this.runUploadTest2(uploadSamples, connCount, this.speedTestOptions.getSpeedTestType())) {
                     this.stopBackgroundTests();
                     this.testThread = null;
                     CommonUtils.sendActiveTestBroadcast(this.context, false);
                     this.stopAllThreads();
                  } else {
                     long uploadTime = System.currentTimeMillis() - uploadStartTimeMs;
                     double uploadTotalTrafficMb = 0.0D;

                     try {
                        uploadTotalTrafficMb = (double)TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024.0D / 1024.0D;
                     } catch (Exception e) {
                        EDebug.log(e);
                     }

                     double uploadTrafficDiffMb = uploadTotalTrafficMb - uploadTrafficMb;
                     this.runUpnpStage(3);
                     // Helper threads are stopped here, then a 500 ms pause passes before their
                     // sample lists are read.
                     this.monitorRunning = false;
                     if (this.uploadMonitorThread != null) {
                        this.uploadMonitorThread.interrupt();
                     }

                     this.wifiMonitorRunning = false;
                     if (this.wifiThread != null) {
                        this.wifiThread.interrupt();
                     }

                     if (this.downloadMonitorThread != null) {
                        this.downloadMonitorThread.interrupt();
                     }

                     CommonUtils.sleepQuietly(500L);
                     ArrayList rssiLevels = new ArrayList();
                     Iterator rssiIterator = this.rssiSamples.iterator();

                     while(rssiIterator.hasNext()) {
                        // RSSI values are turned into 0 to 10 levels so their deviation is
                        // measured on the level scale.
                        double rssiLevel = (double)WifiManager.calculateSignalLevel((Integer)rssiIterator.next(), 11);
                        rssiLevels.add(rssiLevel);
                     }

                     double linkSpeedPercentDeviation = CommonUtils.calculatePercentDeviation(this.linkSpeedSamples);
                     double RSSISignalPercentDeviation = CommonUtils.calculatePercentDeviation(rssiLevels);
                     EDebug.log("=== linkSpeedPercentDeviation: " + CommonUtils.roundDouble(2, linkSpeedPercentDeviation) + "% | RSSISignalPercentDeviation: " + CommonUtils.roundDouble(2, RSSISignalPercentDeviation) + "%");
                     // For example, link speeds deviating 20 percent exceed the 15 percent
                     // threshold, which marks the Wi-Fi unstable and sends a stage 15 warning.
                     if (linkSpeedPercentDeviation > this.wifiInstabilityThreshold || RSSISignalPercentDeviation > this.wifiInstabilityThreshold) {
                        this.unstableWifi = true;
                        this.sendStageMessage(15, "Your wi-fi is unstable at the moment");
                     }

                     this.endTimeMs = System.currentTimeMillis();
                     Float downloadCrossTrafficMbps = null;
                     Float uploadCrossTrafficMbps = null;
                     Float downloadCrossTrafficMb = null;
                     Float uploadCrossTrafficMb = null;

                     // router byte counters minus the test's own traffic give the other traffic on the network
                     try {
                        double downloadRouterTrafficMb = (double)(this.trafficBytes[1] - this.trafficBytes[0]) / 1024.0D / 1024.0D;
                        double downloadTestTrafficMb = this.downloadTransferredMb;
                        double downloadTimeSeconds = (double)downloadTime / 1000.0D;
                        EDebug.log("DL -> Router MB: " + downloadRouterTrafficMb + " | Test MB: " + downloadTestTrafficMb + " | TS_App: " + downloadTrafficDiffMb + " | Time: " + downloadTimeSeconds);
                        double uploadRouterTrafficMb = (double)(this.trafficBytes[3] - this.trafficBytes[2]) / 1024.0D / 1024.0D;
                        double uploadTestTrafficMb = this.uploadTransferredMb;
                        double uploadTimeSeconds = (double)uploadTime / 1000.0D;
                        EDebug.log("UL -> Router MB: " + uploadRouterTrafficMb + " | Test MB: " + uploadTestTrafficMb + " | TS_App: " + uploadTrafficDiffMb + " | Time: " + uploadTimeSeconds);
                        float downloadRouterTrafficMbFloat = (float)(this.trafficBytes[1] - this.trafficBytes[0]) / 1024.0F / 1024.0F;
                        downloadCrossTrafficMb = downloadRouterTrafficMbFloat;
                        float uploadRouterTrafficMbFloat = (float)(this.trafficBytes[3] - this.trafficBytes[2]) / 1024.0F / 1024.0F;
                        uploadCrossTrafficMb = uploadRouterTrafficMbFloat;
                        double downloadTestTrafficMbMax = Math.max(this.downloadTransferredMb, downloadTrafficDiffMb);
                        double uploadTestTrafficMbMax = Math.max(this.uploadTransferredMb, uploadTrafficDiffMb);
                        // Cross traffic is router megabytes minus the larger of the two test
                        // counts, times 8, over seconds: router 30 MB, workers 25 MB, app counter
                        // 26 MB over 10 s gives (30 − 26) × 8 / 10 = 3.2 Mbps.
                        float downloadCrossTrafficMbpsFloat = (float)((downloadRouterTrafficMbFloat - downloadTestTrafficMbMax) * 8.0D / downloadTimeSeconds);
                        downloadCrossTrafficMbps = downloadCrossTrafficMbpsFloat;
                        float uploadCrossTrafficMbpsFloat = (float)((uploadRouterTrafficMbFloat - uploadTestTrafficMbMax) * 8.0D / uploadTimeSeconds);
                        uploadCrossTrafficMbps = uploadCrossTrafficMbpsFloat;
                        // Rates are rounded to two decimals and megabytes to four.
                        downloadCrossTrafficMbps = CommonUtils.roundFloat(downloadCrossTrafficMbpsFloat, 2);
                        uploadCrossTrafficMbps = CommonUtils.roundFloat(uploadCrossTrafficMbpsFloat, 2);
                        downloadCrossTrafficMb = CommonUtils.roundFloat(downloadRouterTrafficMbFloat, 4);
                        uploadCrossTrafficMb = CommonUtils.roundFloat(uploadRouterTrafficMbFloat, 4);
                     } catch (Exception e) {
                        EDebug.log(e);
                     }

                     // A negative rate, meaning the test counted more than the router, is
                     // discarded rather than reported.
                     if (downloadCrossTrafficMbps != null && downloadCrossTrafficMbps < 0.0F) {
                        EDebug.log("# downloadCrossTrafficMbps -> downloadCrossTrafficMbps < 0");
                        downloadCrossTrafficMbps = null;
                     }

                     if (uploadCrossTrafficMbps != null && uploadCrossTrafficMbps < 0.0F) {
                        EDebug.log("# uploadCrossTrafficMbps -> uploadCrossTrafficMbps < 0");
                        uploadCrossTrafficMbps = null;
                     }

                     // Cross traffic counts as heavy when it exceeds 10 percent of the measured
                     // speed; 3.2 Mbps beside a 25 Mbps download exceeds 2.5 and triggers the
                     // warning.
                     if (downloadCrossTrafficMbps != null && (double)downloadCrossTrafficMbps > this.downloadSpeedMbps * 0.1D) {
                        this.crossTrafficDetected = true;
                        this.sendStageMessage(15, "Heavy use on your local network (download)");
                     }

                     if (uploadCrossTrafficMbps != null && (double)uploadCrossTrafficMbps > this.uploadSpeedMbps * 0.1D) {
                        this.crossTrafficDetected = true;
                        this.sendStageMessage(15, "Heavy use on your local network (upload)");
                     }

                     EDebug.log("downloadCrossTrafficMbps -> " + downloadCrossTrafficMbps);
                     EDebug.log("uploadCrossTrafficMbps -> " + uploadCrossTrafficMbps);
                     EDebug.log("UPnP stats errors -> " + this.upnpStatsErrors);
                     String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;
                     ArrayList<SCellInfo> cellInfoList = new ArrayList<>();
                     // The entry matching the default subscription is preferred, otherwise the
                     // first one is kept. Every entry is regenerated and its cell info collected,
                     // and an exception stops the loop with the entries gathered so far.
                     List<PState> pstateList = PState.getPStatePerSIMList(this.context);
                     PState pstateFirst = pstateList.get(0);

                     try {
                        for (PState pstate : pstateList) {
                           Integer subId = this.defaultSubId;
                           if (subId != null && pstate.subscriptionId == subId) {
                              pstateFirst = pstate;
                           }

                           pstate.generateNewState(this.context);
                           cellInfoList.add(pstate.getSCellInfo());
                        }
                     } catch (Exception ignored) {
                     }

                     String connectionType = pstateFirst.tActiveConnection;
                     CellCoverageInfo cellCoverageInfo = new CellCoverageInfo();

                     // If the serving cell data is missing, the fields set before the failure stay
                     // and the rest keep their defaults.
                     try {
                        cellCoverageInfo.signalLevel = pstateFirst.getSignalLevel();
                        cellCoverageInfo.signalQuality = pstateFirst.getSignalQuality();
                        cellCoverageInfo.lac = pstateFirst.getLac();
                        cellCoverageInfo.snr = pstateFirst.SNR;
                        cellCoverageInfo.pci = pstateFirst.tServingCellInfo.getPCI();
                        cellCoverageInfo.channelNumber = pstateFirst.tServingCellInfo.getChannelNumber();
                        cellCoverageInfo.cellId = pstateFirst.tServingCellInfo.getCellId();
                        cellCoverageInfo.mcc = pstateFirst.tServingCellInfo.getMCC();
                        cellCoverageInfo.mnc = pstateFirst.tServingCellInfo.getMNC();
                     } catch (Exception ignored) {
                     }

                     // On Wi-Fi the network type is -1. On cellular it is the subscription's type,
                     // unless the override type is above 2, which gives 5G and type 20.
                     int networkType = -1;
                     if (!CommonUtils.isWifiConnected(this.context)) {
                        networkType = pstateFirst.tNetworkType;
                        Integer ovrNetworkType = CommonUtils.queryNetworkTypeBlocking(this.telephonyManager);
                        if (ovrNetworkType != null && ovrNetworkType > 2) {
                           connectionType = "5G";
                           networkType = 20;
                        }
                     }

                     // Only the last known location is used here, with no fresh request; without
                     // one, latitude and longitude stay 0 and the city name stays null.
                     Location location = LocationFinder.getInstance(this.context).getBestLastKnownLocation();
                     double latitude = 0.0D;
                     double longitude = 0.0D;
                     String cityName = null;
                     if (location != null) {
                        try {
                           latitude = location.getLatitude();
                           longitude = location.getLongitude();
                           cityName = LocationUtils.getCityName(this.context, location);
                        } catch (Exception e) {
                           EDebug.log(e);
                        }
                     }

                     // The result gathers the figures of every stage; raw download and upload
                     // samples are the per-interval byte lists filled by the two phases.
                     SpeedTestResult.Builder builder = new SpeedTestResult.Builder(this.context)
                              .date(new Date())
                              .targetServer(this.server)
                              .indoorOutdoorStatus(OutdoorDetectionService.getPositionValue())
                              .setUserIP(this.server.UserIP)
                              .setUserISP(this.server.UserISP)
                              .cellCoverageInfo(cellCoverageInfo)
                              .ping(this.pingMs)
                              .downloadSpeed((float)this.downloadSpeedMbps)
                              .uploadSpeed((float)this.uploadSpeedMbps)
                              .length(this.endTimeMs - this.startTimeMs)
                              .latitude(latitude)
                              .longitude(longitude)
                              .downloadTransferredMb(this.downloadTransferredMb)
                              .uploadTransferredMb(this.uploadTransferredMb)
                              .downloadSamples(downloadSamples)
                              .uploadSamples(uploadSamples)
                              .pingToRouterSamples(this.pingToRouterSamples)
                              .linkSpeedSamples(this.linkSpeedSamples)
                              .RSSISamples(this.rssiSamples)
                              .downloadCrossTrafficSpeed(downloadCrossTrafficMbps)
                              .uploadCrossTrafficSpeed(uploadCrossTrafficMbps)
                              .downloadCrossTrafficTransferredMb(downloadCrossTrafficMb)
                              .uploadCrossTrafficTransferredMb(uploadCrossTrafficMb)
                              .crossTrafficStatsErrors(this.upnpStatsErrors)
                              .downloadThreadsUsed(this.downloadThreadsUsed)
                              .uploadThreadsUsed(this.uploadThreadsUsed)
                              .testOptions(this.speedTestOptions)
                              .jitter((int)this.jitterMs)
                              .preTestPingSamples(this.preTestPingSamples)
                              .downloadUsedThreadSamples(this.downloadUsedThreadSamples)
                              .uploadUsedThreadSamples(this.uploadUsedThreadSamples)
                              .deviceInfo(deviceInfo)
                              .connectionType(networkType)
                              .connectionTypeHuman(connectionType)
                              .cityName(cityName)
                              .cellInfoList(cellInfoList);
                     // Packet loss figures are read before the test is stopped and are set only
                     // when a result is available.
                     PacketLossResult packetLoss = PacketLossTest.getPacketLoss();
                     if (packetLoss != null) {
                        builder.packetLoss(packetLoss.packetLoss).packetLossUL(packetLoss.packetLossUL).packetLossDL(packetLoss.packetLossDL);
                     }

                     lastResult = builder.build();
                     PacketLossTest.stopTest();
                     if (AppConfig.buildConfig(this.context).isOutdoorDetectionEnabled()) {
                        OutdoorDetectionService.getInstance(this.context).stop();
                     }

                     this.stage = 8;
                     this.sendStageMessage(8, lastResult);
                     // Results are sent on a new thread, leaving this thread free to finish its
                     // cleanup.
                     if (this.speedTestOptions.isSendResultsToBradaNia()) {
                        (new Thread(new MeasurementJobRunnable(this, 15))).start();
                     }

                     // testThread is cleared before the helper threads are stopped and the
                     // inactive broadcast is sent.
                     this.testThread = null;
                     this.stopAllThreads();
                     CommonUtils.sendActiveTestBroadcast(this.context, false);
                  }
               }
            }
         }
      } else {
         // Reached when the server list came back empty or without a body.
         this.testThread = null;
         this.sendStageMessage(17, "No servers");
      }
   }
}
