/*
 * Uploads stored log rows in a background WorkManager job and removes each row from the database
 * once it is accepted. doWork loads every row through the measurement DAO and deletes rows older
 * than seven days. It hands each remaining row to the sender for its type and deletes the row only
 * when that sender returns true. Passive rows are gathered first and then sent as JSON arrays of
 * up to batchSize objects. The run's end time is saved in preferences, and every path returns
 * success, so rows that failed to send wait for the next run.
 */
package com.bradania.android.sdk.Workers;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.bradania.android.sdk.Models.DebugCounters;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppConfig;
import unnamed.BackupLogEntry;
import unnamed.CommonUtils;
import unnamed.EntryDao;
import unnamed.AkamaiBackupSender;
import unnamed.PreferencesStore;
import unnamed.ProbeCommands;
import unnamed.SpeedTestTask;
import unnamed.WorkerForegroundResolver;
import unnamed.WifiSpeedTester;

public class BackupWorker extends Worker {

    /**
     * Upper bound on passive rows per upload. With 250 passive rows the sends happen at i = 99,
     * 199 and 249, giving batches of 100, 100 and 50.
     */
    public final int batchSize = 100;

    public BackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        EDebug.initWritableLogs(context);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            EDebug.l("BackupWorker - STARTED");
            Analytics.getInstance().sendEvent(getApplicationContext(), AnalyticsEvent.BACKUP_WORKER_START, null);

            // Without the force flag, the run is skipped unless the build config allows
            // mobile-data backup or WiFi is connected. The skip still reports success.
            boolean isForce = getInputData().getBoolean("IS_FORCE_KEY", false);
            if (!isForce && !AppConfig.buildConfig(getApplicationContext()).mobileBackupAllowed
                    && !CommonUtils.isWifiConnected(getApplicationContext())) {
                EDebug.l("! BackupWorker: isConnectedWifi == false");
                return Result.success();
            }

            EntryDao helper = AppDatabase.getInstance(getApplicationContext()).getMeasurementDao();
            List<BackupLogEntry> list;
            // Loading every row at once can run out of memory. The fallback first deletes rows
            // older than seven days (604,800,000 ms) and retries, then deletes rows older than
            // three days (259,200,000 ms) and retries once more. A third OutOfMemoryError reaches
            // the outer Throwable catch, which logs it and returns success.
            try {
                list = helper.getAll();
            } catch (OutOfMemoryError e) {
                helper.deleteOlderThan(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7);
                try {
                    list = helper.getAll();
                } catch (OutOfMemoryError error) {
                    helper.deleteOlderThan(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3);
                    list = helper.getAll();
                }
            }

            List<BackupLogEntry> passiveLogList = new ArrayList<>();
            EDebug.l("===== DATA FROM DB ======");
            // Each row is handled by its type. A type not listed below stays in place until the
            // age check removes it.
            for (BackupLogEntry row : list) {
                EDebug.l(row.timestamp + "|" + row.type);
                long sampleAge = System.currentTimeMillis() - row.timestamp;
                // Any row older than seven days is deleted whatever its type, before any upload is
                // tried. Only logC, logS and logPassive rows also bump a cleanup counter.
                if (sampleAge > 1000 * 60 * 60 * 24 * 7) {
                    EDebug.l("Removing sample...");
                    DebugCounters.Counter debugCounter = null;
                    if (row.type.contentEquals("logC")) {
                        debugCounter = DebugCounters.Counter.DB_CLEAR_LOG_C;
                    } else if (row.type.contentEquals("logS")) {
                        debugCounter = DebugCounters.Counter.DB_CLEAR_LOG_S;
                    } else if (row.type.contentEquals("logPassive")) {
                        debugCounter = DebugCounters.Counter.DB_CLEAR_LOG_PM;
                    }
                    if (debugCounter != null) {
                        Analytics.getInstance().sendCounter(getApplicationContext(), debugCounter);
                    }
                    helper.delete(row);
                } else if (row.type.contentEquals("logA")) {
                    // Each sender reports acceptance as a boolean. A row is deleted only on true,
                    // so a failed upload leaves it for the next run or for the age check.
                    boolean isOk = AkamaiBackupSender.sendBackupToLogA(getApplicationContext(), row.data);
                    if (isOk) {
                        helper.delete(row);
                    }
                } else if (row.type.contentEquals("logConnectionIssue")) {
                    boolean isOk = new PreferencesStore(getApplicationContext(), 4)
                            .sendReport(row.data, 0);
                    if (isOk) {
                        helper.delete(row);
                    }
                } else if (row.type.contentEquals("logC")) {
                    boolean isOk = ProbeCommands.sendBackupToLogC(getApplicationContext(), row.data);
                    if (isOk) {
                        helper.delete(row);
                    }
                } else if (row.type.contentEquals("logS")) {
                    boolean isOk = SpeedTestTask.sendBackupToLogS(getApplicationContext(), row.data);
                    if (isOk) {
                        helper.delete(row);
                    }
                } else if (row.type.contentEquals("logW")) {
                    boolean isOk = WifiSpeedTester.sendBackupLog(getApplicationContext(), row.data);
                    if (isOk) {
                        helper.delete(row);
                    }
                } else if (row.type.contentEquals("logPassive")) {
                    // Passive rows are not sent one by one here; they are kept for the batch
                    // upload below.
                    passiveLogList.add(row);
                } else if (row.type.contentEquals("logSdkDebug")) {
                    long sampleAgeSdkDebug = System.currentTimeMillis() - row.timestamp;
                    if (sampleAgeSdkDebug > 1000 * 60 * 60 * 24 * 7) {
                        helper.delete(row);
                    } else {
                        boolean isOk = Analytics.sendSdkDebugLog(row.data);
                        if (isOk) {
                            helper.delete(row);
                        }
                    }
                }
            }

            EDebug.l("BackupWorker: passiveLogList size -> " + passiveLogList.size());

            if (!passiveLogList.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                List<BackupLogEntry> deleteList = new ArrayList<>();
                for (int i = 0; i < passiveLogList.size(); i++) {
                    try {
                        // Data that is not a valid JSON object is logged and left out of both the
                        // batch and deleteList, so such a row stays stored until it ages out.
                        JSONObject jsonObject = new JSONObject(passiveLogList.get(i).data);
                        jsonArray.put(jsonObject);
                        deleteList.add(passiveLogList.get(i));
                    } catch (JSONException e) {
                        EDebug.l(e);
                    }
                    // A batch is flushed every batchSize rows and at the last index, so a short
                    // final batch is still sent.
                    if (((i + 1) % batchSize == 0) || i == passiveLogList.size() - 1) {
                        EDebug.l("BackupWorker:SENDING: i = " + i);
                        // Only the rows parsed into this batch are deleted on success; on failure
                        // they remain. Both collections are reset either way, so the next batch
                        // starts empty.
                        if (PassiveWorker.sendLogPM(getApplicationContext(), jsonArray.toString())) {
                            helper.delete(deleteList.toArray(new BackupLogEntry[deleteList.size()]));
                            EDebug.l("BackupWorker:SENT");
                            Bundle bundle = new Bundle();
                            bundle.putString("state", "BW_SENT_PM");
                            CommonUtils.sendStateBroadcast(getApplicationContext(), bundle);
                        } else {
                            EDebug.l("@ BackupWorker: SENDING - FAILED!");
                        }
                        deleteList.clear();
                        jsonArray = new JSONArray();
                    }
                }
            }

            PreferencesStore preferencesStore = PreferencesStore.getInstance(getApplicationContext());
            long current = System.currentTimeMillis();
            EDebug.l("PREF:setLatestBackupWorkerTimestamp: %d", current);
            // The timestamp is written only when the loop finished without an exception; an early
            // skip or a thrown error leaves the previous value.
            preferencesStore.setLongPref("LATEST_BACKUP_WORK_TIMESTAMP", current);

            EDebug.l("BackupWorker - FINISHED");
        } catch (Throwable e) {
            EDebug.l(e);
        }
        return Result.success();
    }

    @NonNull
    @Override
    public final ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // Foreground notification details are produced asynchronously by WorkerForegroundResolver,
        // which is given this worker.
        return CallbackToFutureAdapter.getFuture(new WorkerForegroundResolver(this));
    }

}
