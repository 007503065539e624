/*
 * Alarm-driven scheduler for the SDK's background work. Each alarm broadcast, when background
 * network is enabled, enqueues one-time PassiveWorker, ConfigWorker and BackupWorker runs if none
 * is already running and its last start is old enough, then re-arms the alarm through setAlarm2.
 * Each worker block has its own catch, so one failure skips neither the others nor the re-arm.
 * setAlarm2 cancels any pending alarm, enables BootReceiver and sets a one-shot wakeup at the
 * configured interval, so the chain continues only while each broadcast arms the next.
 */
package com.bradania.android.sdk.Workers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bradania.android.sdk.BroadcastReceivers.BootReceiver;
import com.bradania.android.sdk.Models.Config.AlarmWakeupIntervalPerApp;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;

import java.util.Calendar;
import java.util.HashMap;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.LinkedHashSet;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.PreferencesStore;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Returning here also skips setAlarm2, so no next alarm is set and the chain stops until
        // setAlarm2 is called elsewhere.
        boolean isEnabled = PreferencesStore.getInstance(context).isBackgroundNetworkEnabled();
        if (!isEnabled) {
            return;
        }
        EDebug.initWritableLogs(context);
        EDebug.l("AlarmReceiver:" + intent.toString());
        Context ctx = context.getApplicationContext();
        Analytics.getInstance().logEvent(ctx, AnalyticsEvent.ALARM_RECEIVER_START, null);

        /**PASSIVE WORKER*/
        try {
            PreferencesStore passivePrefs = PreferencesStore.getInstance(ctx);
            EDebug.l("PREF:getLatestPassiveWorkerStartTimestamp");
            // With the 0 default, the interval check passes on a first run.
            long lastPassiveWorkerStartTimestamp = passivePrefs.getLongPref("LATEST_START_PASSIVE_WORK_TIMESTAMP", 0L);
            // Starts only when neither tag is running and more than 1 500 000 ms (25 min) have
            // passed since the stored start. Example: a start 20 min ago is skipped.
            if (!CommonUtils.isWorkRunning(ctx, "PASSIVE_WORKER") && !CommonUtils.isWorkRunning(ctx, "PASSIVE_WORKER_ONE_TIME")
                    && (System.currentTimeMillis() - lastPassiveWorkerStartTimestamp > (1_500_000))) {
                HashMap<String, Object> wraps = new HashMap<>();
                // PassiveWorker receives IS_FORCE_KEY = true in its input.
                wraps.put("IS_FORCE_KEY", Boolean.TRUE);
                Data myData = new Data(wraps);
                Data.toByteArrayInternal(myData);

                OneTimeWorkRequest.Builder initBuilder = new OneTimeWorkRequest.Builder(PassiveWorker.class).setInputData(myData);
                initBuilder.addTag("PASSIVE_WORKER_ONE_TIME");
                OneTimeWorkRequest init = initBuilder.build();
                WorkManager.getInstance(ctx).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
                // REPLACE cancels any unfinished work under this unique name before enqueuing the
                // new request.
                WorkManager.getInstance(ctx).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, init);
                EDebug.l("! AlarmReceiver::onReceive(): PassiveWorker STARTED by ALARM");
            } else {
                EDebug.l("! AlarmReceiver::onReceive(): PassiveWorker SKIPPED by ALARM");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        /**CONFIG WORKER*/
        try {
            long lastConfigWorkerStartTimestamp = PreferencesStore.getInstance(ctx).getLongPref("LATEST_CONFIG_WORK_TIMESTAMP", 0L);
            if (!CommonUtils.isWorkRunning(ctx, "CONFIG_COMMAND_WORKER") && !CommonUtils.isWorkRunning(ctx, "CONFIG_COMMAND_WORKER_ONE_TIME")
                    && (System.currentTimeMillis() - lastConfigWorkerStartTimestamp > (1_500_000))) {
                // The static ConfigWorker.version is set to 1 before the request is enqueued.
                ConfigWorker.version = 1;
                OneTimeWorkRequest.Builder initBuilder = new OneTimeWorkRequest.Builder(ConfigWorker.class);
                initBuilder.addTag("CONFIG_COMMAND_WORKER_ONE_TIME");
                OneTimeWorkRequest init = initBuilder.build();

                WorkManager.getInstance(ctx).cancelUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME");
                WorkManager.getInstance(ctx).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, init);
                EDebug.l("! AlarmReceiver::onReceive(): ConfigWorker STARTED by ALARM");
            } else {
                EDebug.l("! AlarmReceiver::onReceive(): ConfigWorker SKIPPED by ALARM");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        /**BACKUP WORKER*/
        try {
            PreferencesStore backupPrefs = PreferencesStore.getInstance(ctx);
            EDebug.l("PREF:getLatestBackupWorkerTimestamp");
            long lastBackupWorkerStartTimestamp = backupPrefs.getLongPref("LATEST_BACKUP_WORK_TIMESTAMP", 0L);
            // Backup also requires a connected Wi-Fi network and more than 3 600 000 ms (1 h)
            // since its last start.
            if (!CommonUtils.isWorkRunning(ctx, "BackupWorker") && !CommonUtils.isWorkRunning(ctx, "BackupWorker_ONE_TIME")
                    && (System.currentTimeMillis() - lastBackupWorkerStartTimestamp > (3_600_000)) && CommonUtils.isWifiConnected(ctx)) {
                OneTimeWorkRequest.Builder initBuilder = new OneTimeWorkRequest.Builder(BackupWorker.class);
                initBuilder.addTag("BackupWorker_ONE_TIME");
                OneTimeWorkRequest init = initBuilder.build();

                WorkManager.getInstance(ctx).cancelUniqueWork("BackupWorker_ONE_TIME");
                WorkManager.getInstance(ctx).enqueueUniqueWork("BackupWorker_ONE_TIME", ExistingWorkPolicy.REPLACE, init);
                EDebug.l("! AlarmReceiver::onReceive(): BackupWorker STARTED by ALARM");
            } else if (System.currentTimeMillis() - lastBackupWorkerStartTimestamp <= (3_600_000)) {
                EDebug.l("! AlarmReceiver::onReceive(): BackupWorker SKIPPED by ALARM [BW_false_interval]");
            } else if (!CommonUtils.isWifiConnected(ctx)) {
                EDebug.l("! AlarmReceiver::onReceive(): BackupWorker SKIPPED by ALARM [BW_wifi_not_connected1]");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        /**SET NEXT ALARM*/
        setAlarm2(ctx);
    }

    /**
     * Without alarm permission (as AppConfig reports it) it returns before anything else, so
     * BootReceiver stays as it was and no alarm is set.
     */
    public static void setAlarm2(Context context) {
        AppConfig config = AppConfig.buildConfig(context);
        if (!config.hasAlarmPermission) {
            EDebug.l("AlarmReceiver::setAlarm: Alarm - permission denied");
            Log.d("BRADANIA_SDK_LOG", "09 - permission denied!");
            return;
        }

        AlarmManager alarmMgr0 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmMgr0 != null) {
            Intent intent0 = new Intent(context, AlarmReceiver.class);
            intent0.setAction("com.bradania.android.action.ALARM");
            // Both PendingIntents share request code 0, component and action, so they match and
            // cancel removes an alarm already set with this intent. FLAG_IMMUTABLE is required
            // from Android 12 on.
            PendingIntent alarmIntent0 = PendingIntent.getBroadcast(context, 0, intent0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr0.cancel(alarmIntent0);
        }

        /**BootReceiver*/
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // DONT_KILL_APP keeps the app process alive while the component state changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        /**SET ALARM*/
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("com.bradania.android.action.ALARM");

            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Default of 30 min, replaced by the per-package config value in seconds. Example: 900
            // becomes 900 000 ms.
            Long wakeUpInterval = 1_800_000L;

            Config geofenceConfig = PreferencesStore.getInstance(context).getGeofenceConfig();
            if (geofenceConfig != null &&
                    geofenceConfig.getSettings() != null &&
                    geofenceConfig.getSettings().getGeneral() != null &&
                    geofenceConfig.getSettings().getGeneral().getPackageAlarmWakeupInterval(context.getPackageName()) != null) {
                AlarmWakeupIntervalPerApp alarmWakeupIntervalPerApp = geofenceConfig.getSettings().getGeneral().getPackageAlarmWakeupInterval(context.getPackageName());
                if (alarmWakeupIntervalPerApp.getValue() != null) {
                    wakeUpInterval = alarmWakeupIntervalPerApp.getValue() * 1_000L;
                }
            }
            EDebug.l("AlarmReceiver::setAlarm(): wakeUpInterval: " + wakeUpInterval);

            // A one-shot, inexact RTC_WAKEUP alarm that the system may defer or batch. It fires
            // only once, so onReceive must call setAlarm2 again to keep the cycle going.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + wakeUpInterval, alarmIntent);
        } catch (Exception e0) {
            EDebug.l(e0);
        }

        EDebug.l("AlarmReceiver::setRepeating()");
    }
}
