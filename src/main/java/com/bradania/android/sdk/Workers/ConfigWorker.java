/*
 * Runs a configuration request as a WorkManager job after a set of gate checks, then holds the
 * worker thread until a result flag is set or five minutes pass. doWork checks permission,
 * WiFi-only mode, the background-network setting, a disable flag in the stored config, minimum
 * battery and a ten-minute throttle; each failed check ends the run with success. When all pass,
 * it queues a one-time PassiveWorker, registers a geofence and launches the request on its own
 * thread, then polls the volatile isSuccess and isError flags. Afterwards, and also when the work
 * is stopped, finishPassiveService2 broadcasts a new living time for the passive service.
 */
package com.bradania.android.sdk.Workers;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import com.google.gson.Gson;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.SimpleLocation;
import com.bradania.android.sdk.Public.EDebug;

import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.CommonUtils;
import unnamed.ConfigJobHelper;
import unnamed.ConfigLoader;
import unnamed.CrashHandler;
import unnamed.GeofenceHelper;
import unnamed.PassiveModeTracker;
import unnamed.PreferencesStore;
import unnamed.ConfigRequestRunnable;
import unnamed.WorkerForegroundResolver;

public class ConfigWorker extends Worker {

    /**
     * Volatile so that writes from another thread, such as the request thread that receives this
     * worker in runConfigRequest, are seen by the polling loop in doWork. Either flag ends the
     * wait, and isSuccess alone decides the result.
     */
    public volatile boolean isError = false;
    public volatile boolean isSuccess = false;
    /**
     * Set only after the one-time passive work is enqueued; finishPassiveService2 does nothing
     * while it is false.
     */
    public boolean isPassiveStarted = false;
    public static int version = 1;

    public ConfigWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        EDebug.initWritableLogs(context);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            EDebug.l("ConfigWorker::Start()");

            final CrashHandler crashHandler = new CrashHandler(1);
            // This replaces the process-wide default handler. Uncaught exceptions on any thread
            // without its own handler, including the request thread started later, go to this
            // CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            if (!AppConfig.buildConfig(getApplicationContext()).configPermitted) {
                EDebug.l("ConfigWorker::doWork():ProbeConfig - permission denied");
                Log.d("PROBE_SDK_LOG", "03 - permission denied!");
                return Result.success();
            }

            // Check if Test with WIFI connection only is enabled
            if (AppConfig.buildConfig(getApplicationContext()).testsWithWifiOnly && !CommonUtils.isWifiConnected(getApplicationContext())) {
                EDebug.l("ConfigWorker::doWork():ProbeConfig - TestsWithWifiConnectionOnly");
                return Result.success();
            }

            // Check if BackgroundNetwork option is enabled
            PreferencesStore preferencesStore = PreferencesStore.getInstance(getApplicationContext());
            boolean isBackgroundNetworkEnabled = preferencesStore.isBackgroundNetworkEnabled();
            if (!isBackgroundNetworkEnabled) {
                EDebug.l("ConfigWorker::doWork():BackgroundNetworkTesting:DISABLED");
                return Result.success();
            }


            // The stored config may be null or partly empty, so each level is checked before
            // asking whether config is disabled for this app's package.
            Config geofenceConfig = preferencesStore.getGeofenceConfig();
            if (geofenceConfig != null && geofenceConfig.getSettings() != null
                    && geofenceConfig.getSettings().getGeneral() != null
                    && geofenceConfig.getSettings().getGeneral().isConfigDisabled(getApplicationContext().getPackageName())) {
                EDebug.l("@ ConfigWorker::doWork() isConfigDisabled == TRUE");
                return Result.success();
            }

            if (geofenceConfig != null && geofenceConfig.minBatteryPercent != null) {
                int minBatteryPercent = geofenceConfig.minBatteryPercent;
                int batteryCapacity = CommonUtils.getBatteryCapacity(getApplicationContext());
                // With minBatteryPercent 20 and a battery reading of 15, the run stops here. A
                // config without minBatteryPercent skips this check.
                if (minBatteryPercent > batteryCapacity) {
                    EDebug.l("ConfigWorker::doWork():ProbeConfig - Battery is below min level");
                    return Result.success();
                }
            }

            boolean isForce = getInputData().getBoolean("IS_FORCE_KEY", false);
            long latestTimestamp = preferencesStore.getLongPref("LATEST_CONFIG_WORK_TIMESTAMP", 0L);
            // Non-forced runs within 600,000 ms of the last start are dropped. For example, a run
            // four minutes later logs 4.0 and returns success.
            if (!isForce && (System.currentTimeMillis() - latestTimestamp) < 1000 * 60 * 10) { //10 minutes
                EDebug.l("! ConfigWorker::doWork: ConfigWorker finished a few minutes ago. -> " +
                        ((System.currentTimeMillis() - latestTimestamp) / 1000.0 / 60.0));
                return Result.success();
            }
            Analytics.getInstance().sendEvent(getApplicationContext(), AnalyticsEvent.CONFIG_WORKER_START, null);
            long current = System.currentTimeMillis();
            EDebug.l("PREF:setLatestConfigWorkerTimestamp: %d", current);
            // The timestamp is stored before the request starts, so even a run that fails or times
            // out blocks non-forced runs for the next ten minutes.
            preferencesStore.setLongPref("LATEST_CONFIG_WORK_TIMESTAMP", current);
            EDebug.l("***************************************");
            EDebug.l("ConfigWorker::onStartJob");
            // The counter is read from the default shared preferences of the store's context and
            // written back through the store, one higher.
            preferencesStore.setIntPref("STAT_CONFIG_START_COUNT",
                    PreferenceManager.getDefaultSharedPreferences(preferencesStore.context)
                            .getInt("STAT_CONFIG_START_COUNT", 0) + 1);

            startPassiveWorker2();
            runConfigRequest();

        } catch (Exception exception) {
            // Setting isError makes the wait loop below exit on its first check, so a failure
            // during the gates or startup ends quickly with Failure.
            isError = true;
            EDebug.l("### ConfigWorker MAIN CRASH ### -> " + exception.getMessage());
        }
        long startTime = System.currentTimeMillis();
        int SLEEP_TIME_MS = 5 * 1 * 1000; // 5 second
        // Timeout for all service 5 minutes
        int TIMEOUT_MS = 1000 * 60 * 5;
        try {
            // The loop sleeps 5,000 ms between checks of the flags and the 300,000 ms limit. A
            // flag set mid-sleep is noticed up to five seconds late, and the run can last slightly
            // past the limit.
            while ((System.currentTimeMillis() - startTime) < TIMEOUT_MS && !isError && !isSuccess) {
                Thread.sleep(SLEEP_TIME_MS);
                EDebug.l("ConfigWorker: working... ");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
        finishPassiveService2();
        boolean isTimeout = (System.currentTimeMillis() - startTime) > TIMEOUT_MS;
        EDebug.l("ConfigWorker: FINISHED! isSuccess: " + isSuccess + " | isError: " + isError + " | timeout: " + isTimeout);
        // A timeout leaves isSuccess false and so yields Failure, the same as an error.
        return isSuccess ? Result.success() : new Result.Failure();
    }

    @NonNull
    @Override
    public final ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        return CallbackToFutureAdapter.getFuture(new WorkerForegroundResolver(this));
    }

    public final void startPassiveWorker2() {
        EDebug.l("ConfigWorker::startPassiveWorker()");
        // If passive work already runs under either the periodic or the one-time tag, nothing is
        // queued and isPassiveStarted stays false, so finishPassiveService2 later leaves that work
        // alone.
        if (CommonUtils.isWorkRunning(getApplicationContext(), "PASSIVE_WORKER")
                || CommonUtils.isWorkRunning(getApplicationContext(), "PASSIVE_WORKER_ONE_TIME")
        ) {
            return;
        }
        try {
            final String locationStr = getInputData().getString("LOCATION_KEY");
            EDebug.l("ConfigWorker::startPassiveWorker(): locationStr -> " + locationStr);

            // The passive worker always gets the force flag and the same location string this
            // worker received, which may be null.
            Data workInputData = new Data.Builder()
                    .putBoolean("IS_FORCE_KEY", true)
                    .putString("LOCATION_KEY", locationStr)
                    .build();

            OneTimeWorkRequest.Builder passiveRequestBuilder = new OneTimeWorkRequest.Builder(PassiveWorker.class);
            passiveRequestBuilder.addTag("PASSIVE_WORKER_ONE_TIME");

            OneTimeWorkRequest passiveRequest = passiveRequestBuilder.setInputData(workInputData).build();
            // Any earlier one-time passive work is cancelled, and the new request replaces it
            // under the same unique name, so at most one such request is queued.
            WorkManager.getInstance(getApplicationContext()).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, passiveRequest);

            isPassiveStarted = true;
        } catch (Exception exception) {
            EDebug.l(exception);
        }
    }

    public final void finishPassiveService2() {
        EDebug.l("ConfigWorker::finishPassiveService()");
        try {
            if (isPassiveStarted) {

                // When the passive mode tracker still needs more data, no living time is sent and
                // the passive service keeps its current lifetime.
                boolean isAggressiveLocationRequest = PassiveModeTracker.getInstance().refreshMode(getApplicationContext()).needsMoreData;
                if (isAggressiveLocationRequest) {
                    EDebug.l("! ConfigWorker::finishPassiveService(): isAggressiveLocationRequest == true. PM collect not enough data. No need switch it off");
                    return;
                }

                boolean isWiFiConnected = CommonUtils.isWifiConnected(getApplicationContext());
                if (isWiFiConnected) {
                    EDebug.l("ConfigWorker::finishPassiveService(): Wifi active connection");
                    final long newLivingTime = 1000 * 60 * 2; // 2min
                    sendServiceLivingTimeMs(newLivingTime);
                } else {
                    EDebug.l("ConfigWorker::finishPassiveService(): Cellular active connection");
                    Location location = null;
                    try {
                        String locationStr = getInputData().getString("LOCATION_KEY");
                        if (locationStr != null && !locationStr.isEmpty()) {
                            // A location that fails to parse is logged and leaves location null
                            // before the config lookup.
                            SimpleLocation simpleLocation = new Gson().fromJson(locationStr, SimpleLocation.class);
                            location = simpleLocation.generateLocation();
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                    Config config = ConfigLoader.getConfig2(getApplicationContext(), location);

                    PreferencesStore preferencesStore = PreferencesStore.getInstance(getApplicationContext());
                    float spentTrafficMobileConnection = preferencesStore.getFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY");
                    // A negative stored traffic count is reset to 0 in preferences before the
                    // comparison.
                    if (spentTrafficMobileConnection < 0) {
                        preferencesStore.setFloatPref("SPROBE_USED_MB_MOBILE_CONNECTION_KEY", 0f);
                        spentTrafficMobileConnection = 0;
                    }

                    // On cellular the lifetime drops to one minute once used mobile traffic passes
                    // the config's maximum. For example, 55 MB used against a 50 MB limit sends
                    // 60,000 ms; otherwise 120,000 ms is sent.
                    if (spentTrafficMobileConnection > config.getMaxMobileMB()) {
                        final long newLivingTime = 1000 * 60 * 1; // 1min
                        sendServiceLivingTimeMs(newLivingTime);
                    } else {
                        final long newLivingTime = 1000 * 60 * 2; // 2min
                        sendServiceLivingTimeMs(newLivingTime);
                    }
                }
            }
        } catch (Exception exception) {
            EDebug.l(exception);
        }
    }

    public final void sendServiceLivingTimeMs(long newLivingTime) {
        EDebug.l("ConfigWorker::sendMsgChangeServiceLivingTimeMs() -> " + newLivingTime);
        Bundle bundle = new Bundle();
        // The lifetime is sent as a broadcast bundle with state PM_CLT and the value in
        // milliseconds under lt.
        bundle.putString("state", "PM_CLT");
        bundle.putLong("lt", newLivingTime);
        CommonUtils.sendStateBroadcast(getApplicationContext(), bundle);
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        // Stopping the work also runs finishPassiveService2, so the passive service gets a
        // lifetime even when the wait is cut short.
        finishPassiveService2();
    }

    public final void runConfigRequest() {
        ConfigJobHelper configJobHelper = new ConfigJobHelper();
        // The helper and the runnable both get a reference to this worker, which gives the request
        // thread access to the public result flags.
        configJobHelper.configWorker = this;

        final String locationStr = getInputData().getString("LOCATION_KEY");
        Location location = null;
        try {
            if (locationStr != null && !locationStr.isEmpty()) {
                SimpleLocation simpleLocation = new Gson().fromJson(locationStr, SimpleLocation.class);
                location = simpleLocation.generateLocation();
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        GeofenceHelper geofenceHelper = new GeofenceHelper(getApplicationContext());
        // The geofence is added with the parsed location, or with null when the input carried none
        // or it failed to parse.
        geofenceHelper.addGeofence(location);

        Thread thread = new Thread(new ConfigRequestRunnable(this, configJobHelper, location));
        // The request runs on a new plain thread rather than the worker thread, so this method
        // returns at once and doWork waits in its polling loop.
        thread.start();

    }
}
