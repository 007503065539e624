/*
 * Runnable with two modes, fixed by which constructor built it. Mode 0 walks two pairs of parallel
 * lists and sets transition names on the views. Mode 1 builds a debug snapshot: it loads the
 * config lazily, returns unless some debug command allows this app and device, and opens the
 * database lazily. While locked on the tracker it gathers device, network, memory, permission and
 * counter data into a JSON object; it then compresses the JSON and stores it as one log entry. The
 * generic fields hold different types in each mode, so each branch casts them back.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Config.DebugCmd;
import com.bradania.android.sdk.Models.DebugCounters;
import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class SnapshotTask implements Runnable {
   /**
    * Count of list entries in mode 0; a thread id written into the snapshot in mode 1.
    */
   public final int number;
   /**
    * ArrayList of views in mode 0, an Android Context in mode 1.
    */
   public final Object context;
   /**
    * Names for the first view list in mode 0; the AnalyticsEvent in mode 1.
    */
   public final Serializable action;
   /**
    * Second view list in mode 0; optional message string in mode 1.
    */
   public final Serializable message;
   /**
    * Names for the second view list in mode 0; in mode 1 the Analytics tracker, which also caches
    * the config and database.
    */
   public final Object target;
   // 0: assigns names to views, 1: stores a debug snapshot
   public final int mode;

   /**
    * Each of the four lists must hold at least number entries, or run throws
    * IndexOutOfBoundsException.
    */
   public SnapshotTask(int number, ArrayList views, ArrayList names, ArrayList otherViews, ArrayList otherNames) {
      this.mode = 0;
      this.number = number;
      this.context = views;
      this.action = names;
      this.message = otherViews;
      this.target = otherNames;
   }

   /**
    * Arguments are stored as given; run fills the tracker's config and database on first use.
    */
   public SnapshotTask(Analytics target, Context context, int number, AnalyticsEvent action, String message) {
      this.mode = 1;
      this.target = target;
      this.context = context;
      this.number = number;
      this.action = action;
      this.message = message;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            // Index i pairs views.get(i) with names.get(i) and otherViews.get(i) with
            // otherNames.get(i); a number of 0 does nothing.
            for (int i = 0; i < this.number; i++) {
               View view = (View)((ArrayList)this.context).get(i);
               String name = (String)((ArrayList)this.action).get(i);
               ViewCompat.setTransitionName(view, name);
               ViewCompat.setTransitionName((View)((ArrayList)this.message).get(i), (String)((ArrayList)this.target).get(i));
            }

            return;
         }
         default:
            Analytics tracker = (Analytics)this.target;
            Context context = (Context)this.context;

            // only continue while a debug command is active for this app and device
            try {
               // The config is cached on the tracker after the first load; if loading yields null,
               // the check below fails and run returns.
               if (tracker.config == null) {
                  tracker.config = ConfigLoader.getConfig2(context, null);
               }

               Config config = tracker.config;
               boolean debugActive = false;
               // A null anywhere in the settings, debug or command list chain leaves debugActive
               // false.
               if (config != null && tracker.config.getSettings() != null && tracker.config.getSettings().getDebug() != null && tracker.config.getSettings().getDebug().getDebugCmds() != null) {
                  for (DebugCmd cmd : tracker.config.getSettings().getDebug().getDebugCmds()) {
                     EDebug.l("RDebug::isDebugActive(): debugCmd -> " + cmd);
                     // A command counts only when it allows both this app id and this device's
                     // unique id; the first match ends the loop.
                     if (cmd.allowForAppId(context) && cmd.allowForUniqueId(context)) {
                        debugActive = true;
                        break;
                     }
                  }
               }

               if (!debugActive) {
                  return;
               }
            } catch (Exception e) {
               return;
            }

            // The database is opened once and kept on the tracker for the insert at the end.
            if (tracker.database == null) {
               tracker.database = AppDatabase.getInstance((Context)this.context);
            }

            int threadId = this.number;
            AnalyticsEvent action = (AnalyticsEvent)this.action;
            String message = (String)this.message;
            String jsonStr;
            // Locking on the tracker keeps concurrent snapshots from interleaving their
            // collection; compressing and inserting happen after the lock is released.
            synchronized(tracker) {
               JSONObject json = new JSONObject();

               try {
                  // Foreground permission needs both fine and coarse location granted; 0 is the
                  // granted result.
                  boolean fgLocationPerm = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                  Boolean bgLocationPerm;
                  // Background location exists only from API 29, so below that the key is left out
                  // of the JSON.
                  if (Build.VERSION.SDK_INT >= 29) {
                     bgLocationPerm = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
                  } else {
                     bgLocationPerm = null;
                  }

                  boolean locationService = LocationUtils.isLocationEnabled(context);
                  String packageName = context.getApplicationContext().getPackageName();
                  String uniqueId = "-";
                  String sendUniqueId = null;
                  try {
                     sendUniqueId = tracker.config.getSettings().getDebug().getSendUniqueID();
                  } catch (Exception e) {
                     // falls back to "gdpr" below
                  }

                  // A missing or empty setting falls back to gdpr, and lowercasing makes the match
                  // case-insensitive; e.g. YES becomes yes.
                  String uniqueIdMode = (sendUniqueId == null || sendUniqueId.isEmpty() ? "gdpr" : sendUniqueId).toLowerCase();
                  // yes sends the stored id, no sends NONE, gdpr sends NONE inside a GDPR region
                  // and the stored id elsewhere; any other value keeps the dash placeholder.
                  if (uniqueIdMode.contentEquals("yes")) {
                     uniqueId = PreferencesStore.getInstance(context).getUniqueId();
                  } else if (uniqueIdMode.contentEquals("no")) {
                     uniqueId = "NONE";
                  } else if (uniqueIdMode.contentEquals("gdpr")) {
                     uniqueId = GdprChecker.isGdprRegion(context, null) ? "NONE" : PreferencesStore.getInstance(context).getUniqueId();
                  }

                  String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;
                  DeviceUtils.getInstance();
                  TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                  String simOperator = null;
                  String networkOperator;
                  // Without a telephony service both operator strings stay null, and
                  // JSONObject.put removes a key when given null, so those keys are left out.
                  if (telephonyManager != null) {
                     simOperator = telephonyManager.getSimOperator();
                     networkOperator = telephonyManager.getNetworkOperator();
                  } else {
                     networkOperator = null;
                  }

                  DebugCounters counters = tracker.getDebugCounters(context);
                  String sentCounters;
                  String dbCounters;
                  String dbClearCounters;
                  // Missing counters leave all three strings null, so those keys are dropped from
                  // the JSON as well.
                  if (counters != null) {
                     sentCounters = counters.objSent2params();
                     dbCounters = counters.objDb2params();
                     dbClearCounters = counters.objDbClear2params();
                  } else {
                     dbCounters = null;
                     sentCounters = null;
                     dbClearCounters = null;
                  }

                  Integer wifiLinkSpeed = CollectorState.getLinkSpeed(context);
                  Boolean isCharging = CommonUtils.isCharging2(context);
                  boolean isConnectedWifi = CommonUtils.isWifiConnected(context);
                  List<CellInfo> cellList = PCellInfo.getCellListSupportBGAndroid10(context, telephonyManager);
                  PCellInfo servingCellInfo = PCellInfo.getServingCellInfo(cellList);
                  PCellInfo.getNeighborCellInfoList(cellList);
                  String networkType = CommonUtils.getNetworkTypeFromCellInfo(servingCellInfo, context, telephonyManager);
                  String activeConnection;
                  // Wi-Fi takes precedence: while connected to Wi-Fi the cell-derived network type
                  // is not reported.
                  if (CommonUtils.isWifiConnected(context)) {
                     activeConnection = "WIFI";
                  } else {
                     activeConnection = networkType;
                  }

                  ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
                  ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                  // Without an activity service memoryInfo keeps its default values, which are
                  // still written below.
                  if (activityManager != null) {
                     activityManager.getMemoryInfo(memoryInfo);
                  }

                  int batteryLevel = CommonUtils.getBatteryCapacity(context);
                  // Day/month/year with 24-hour time, formatted in the device's default time zone.
                  DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
                  json.put("action", action);
                  // The message is written only when non-empty; action is always written.
                  if (message != null && !message.isEmpty()) {
                     json.put("message", message);
                  }

                  json.put("deviceInfo", deviceInfo);
                  json.put("buildId", Build.ID);
                  json.put("batteryLevel", batteryLevel);
                  // A fixed prefix joined by a pipe to the app's version name.
                  json.put("version", "4.2.299|" + AppVersionHelper.getAppVersionName(context));
                  // e.g. API level 33 with release 13 gives 33|13.
                  json.put("versionOS", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                  json.put("timestamp", System.currentTimeMillis());
                  json.put("localDateTime", format.format(new Date()));
                  json.put("packageName", packageName);
                  json.put("isRoaming", CommonUtils.isRoaming(context, telephonyManager));
                  json.put("activeConnection", activeConnection);
                  json.put("isCharging", isCharging);
                  json.put("isConnectedWifi", isConnectedWifi);
                  json.put("wifiLinkSpeedVal", wifiLinkSpeed);
                  json.put("networkOperator", networkOperator);
                  json.put("simOperator", simOperator);
                  json.put("uniqueID", uniqueId);
                  json.put("processID", android.os.Process.myPid());
                  json.put("threadID", threadId);
                  json.put("sentCountersStr", sentCounters);
                  json.put("dbCountersStr", dbCounters);
                  json.put("dbClearCountersStr", dbClearCounters);

                  // Memory fields get their own try, so a failure here is logged without losing
                  // the permission and cell keys that follow.
                  try {
                     json.put("totalMem", memoryInfo.totalMem);
                     json.put("availMem", memoryInfo.availMem);
                     json.put("lowMemory", memoryInfo.lowMemory);
                     json.put("threshold", memoryInfo.threshold);
                  } catch (Exception e) {
                     EDebug.l(e);
                  }

                  json.put("fgLocationPerm", fgLocationPerm);
                  if (bgLocationPerm != null) {
                     json.put("bgLocationPerm", bgLocationPerm);
                  }

                  json.put("locationService", locationService);
                  // The serving cell is added only when one was found in the cell list.
                  if (servingCellInfo != null) {
                     json.put("servingCell", servingCellInfo.getJsonObject(true));
                  }
               } catch (Exception e) {
                  EDebug.l(e);
               }

               jsonStr = json.toString();
            }

            EDebug.l("RDebug::snapshot():jsonStr -> " + jsonStr);
            // The compressed JSON becomes the data of a single logSdkDebug entry, timestamped when
            // it is built; the one-element array goes to insertAll.
            String payload = PayloadUtils.compress(jsonStr);
            BackupLogEntry[] events = new BackupLogEntry[1];
            BackupLogEntry event = new BackupLogEntry(0);
            event.timestamp = System.currentTimeMillis();
            event.type = "logSdkDebug";
            event.data = payload;
            events[0] = event;
            ((Analytics)this.target).database.getMeasurementDao().insertAll(events);
      }
   }
}
