/*
 * Runs a time-boxed background measurement session under WorkManager and uploads compressed logs.
 * doWork checks permissions, the remaining need for samples, remote config and battery level, then
 * binds to the highest-versioned service answering the start action and pings it every 10 seconds
 * until the deadline passes or the link drops. The static limits are shared by every worker in the
 * process and can be overwritten from config. onStopped and the tail of doWork both unregister the
 * receiver and unbind, so cleanup may run on either path.
 */
package com.bradania.android.sdk.Workers;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;

import java.util.List;

import unnamed.ActionReceiver;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.ConfigLoader;
import unnamed.CrashHandler;
import unnamed.WorkerForegroundResolver;
import unnamed.HttpClientProvider;
import unnamed.LocationUtils;
import unnamed.PassiveModeTracker;
import unnamed.PassiveServiceConnection;
import unnamed.PayloadUtils;
import unnamed.PreferencesStore;

public class PassiveWorker extends Worker {

    /**
     * Session limits in seconds; static, so a value loaded from config by one run stays in effect
     * for later runs in the same process.
     */
    public static int maxSessionTime = 540;
    public static int maxSessionTimeCharging = 540;
    public static float maxSendLimitMB = 100.0F;

    /**
     * Checked by the session loop on each pass; once false the loop ends, and onStopped sets it
     * false.
     */
    public boolean serviceBound;
    public PassiveServiceConnection serviceConnection;
    //Messages exchanging between application and background measurement process
    public Messenger sendMessenger = null;
    public Messenger replyMessenger = null;

    /**
     * Volatile because the loop in doWork reads it on the worker thread; the loop clears it itself
     * when the binding is gone or a ping fails.
     */
    public volatile boolean running = false;
    public ActionReceiver receiver = null;

    public PassiveWorker(
            Context context,
            WorkerParameters params
    ) {
        super(context, params);
        EDebug.initWritableLogs(context);
    }

    /**
     * Uploads the compressed payload to the logPM endpoint and returns true only for HTTP 200; any
     * thrown error leaves the code at 0, so the result is false.
     */
    public static boolean sendLogPM(Context context, final String source) {
        String json = PayloadUtils.compress(source);
        String baseUrl = AppConfig.buildConfig(context).logUrl;
        // A stored send-results URL, when present, replaces the built-in log URL.
        String sendResultsUrl = ConfigLoader.getSendResultsUrl(context);
        if (sendResultsUrl != null) {
            baseUrl = sendResultsUrl;
        }
        int code = 0;

        // Posting to this host also requires the build flag logPMAllowed; other hosts skip that
        // check.
        if (baseUrl.contains("metrics-host.example")) {
            if (!AppConfig.buildConfig(context).logPMAllowed) {
                EDebug.l("PassiveWorker::SendToLogPM - permission denied");
                return false;
            }
        }

        if (!CommonUtils.isUploadAllowed(context)) {
            EDebug.l("PassiveWorker::SendToLogPM - only wifi send allowed");
            return false;
        }

        EDebug.l("SpeedTest::sendToLogPM: " + baseUrl);

        try {
            //Building request body
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

            String token = PreferencesStore.getInstance(context).getStringPref("key_auth_token", "");
            // Token auth is used only when the token has a non-whitespace character
            boolean tokenAuth = false;
            // Walks by code point so a surrogate pair is tested as one character; e.g. a token of
            // two spaces leaves tokenAuth false, while " a" sets it true.
            for (int i = 0; i < token.length(); ) {
                int codePoint = token.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    tokenAuth = true;
                    break;
                }
                i += Character.charCount(codePoint);
            }

            // Both branches post to the same path and differ only in whether the token is sent.
            if (tokenAuth) {
                String url = baseUrl + "/logPM";
                code = HttpClientProvider.getInstance().api.postWithAuthorization(url, requestBody, token).execute().code();
            } else {
                String url = baseUrl + "/logPM";
                code = HttpClientProvider.getInstance().api.postBody(url, requestBody).execute().code();
            }
        } catch (Exception e) {
            EDebug.l("Error send LogPM: " + e);
        }

        return code == 200;
    }

    /**
     * Every exit returns success, so WorkManager does not retry a run, even after an exception;
     * the early refusals return before any service is bound.
     */
    @Override
    public final Result doWork() {
        try {
            receiver = new ActionReceiver(this, 5);

            final Context context = getApplicationContext();
            // Replaces the process-wide default uncaught exception handler on every run.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(1));

            if (!AppConfig.buildConfig(context).passiveWorkerAllowed) {
                EDebug.l("PassiveWorker::doWork: PassiveWorker - permission denied");
                return Result.success();
            }

            if (!LocationUtils.hasLocationPermission(context)) {
                EDebug.l("@ PassiveWorker::doWork() LocationPermission not allowed");
                return Result.success();
            }

            EDebug.l("! PassiveWorker::doWork() IS_FORCE_KEY -> " + getInputData().getBoolean("IS_FORCE_KEY", false));
            boolean needsMoreData = PassiveModeTracker.getInstance().refreshMode(getApplicationContext()).needsMoreData;

            // IS_FORCE_KEY in the input data skips the check on whether more samples are needed;
            // the tracker is refreshed either way.
            if (!getInputData().getBoolean("IS_FORCE_KEY", false)) {
                if (!needsMoreData) {
                    EDebug.l("! PassiveWorker::doWork: we have enough data (expected samples)");
                    return Result.success();
                }
            }

            Config config = ConfigLoader.getConfig2(getApplicationContext(), null);
            boolean isPassiveDisabled;

            // A missing settings or general block counts as passive mode not disabled.
            if (config != null && config.getSettings() != null && config.getSettings().getGeneral() != null) {
                isPassiveDisabled = config.getSettings().getGeneral().isPassiveDisabled(getApplicationContext().getPackageName());
            } else {
                isPassiveDisabled = false;
            }

            EDebug.l("PassiveWorker::doWork() isPassiveDisabled -> " + isPassiveDisabled);
            if (isPassiveDisabled) {
                EDebug.l("PassiveWorker::doWork() isPassiveDisabled == TRUE");
                return Result.success();
            }

            // Skips the run when the battery is below the configured minimum, e.g. a minimum of 20
            // with 15 percent left; an equal value proceeds.
            if (config != null && config.minBatteryPercent != null) {
                int batteryCapacity = CommonUtils.getBatteryCapacity(getApplicationContext());
                if (config.minBatteryPercent > batteryCapacity) {
                    EDebug.l("PassiveWorker::doWork(): Battery is below min level");
                    return Result.success();
                }
            }

            Analytics.getInstance().sendEvent(getApplicationContext(), AnalyticsEvent.PASSIVE_WORKER_START, null);

            EDebug.l("PassiveWorker::doWork()");
            PreferencesStore preferences = PreferencesStore.getInstance(context);
            long startTimestamp = System.currentTimeMillis();
            EDebug.l("PREF:setLatestPassiveWorkerStartTimestamp: %d", startTimestamp);
            // Written here at start and overwritten with the finish time at the end of doWork, so
            // after a completed run the key holds the finish time.
            preferences.setLongPref("LATEST_START_PASSIVE_WORK_TIMESTAMP", startTimestamp);

            final long startTimeMS = System.currentTimeMillis();

            if (config != null) {
                // Any error while reading the passive-measurement settings keeps the previous
                // static limits.
                try {
                    if (config.getSettings() != null && config.getSettings().getPassiveMeasurement() != null) {
                        maxSessionTime = config.getSettings().getPassiveMeasurement().getMaxWorkerSessionTime(getApplicationContext());
                        maxSessionTimeCharging = config.getSettings().getPassiveMeasurement().getMaxWorkerSessionTimeInCharging(getApplicationContext());
                        // intValue drops the fraction, e.g. 12.7 becomes 12.0.
                        maxSendLimitMB = config.getSettings().getPassiveMeasurement().maxSendLimitMB.intValue();
                    }
                } catch (Exception ignored) {
                }
            }

            // The first deadline uses the non-charging limit; e.g. 540 s gives start plus 540000
            // ms.
            long sessionDeadline = maxSessionTime * 1000L + startTimeMS;
            String uniqueId = PreferencesStore.getInstance(getApplicationContext()).getUniqueId();
            String customerTag = PreferencesStore.getInstance(getApplicationContext()).getCustomerTag();
            String customerId = PreferencesStore.getInstance(context).getCustomerId();
            String locationJson = getInputData().getString("LOCATION_KEY");

            //Building connection settings
            Intent intent = null;
            // The connection receives this worker together with the stored ids and the
            // LOCATION_KEY input, which may be null.
            serviceConnection = new PassiveServiceConnection(this, uniqueId, locationJson, customerTag, customerId);

            intent = new Intent("com.bradania.android.sdk.passive.START_SERVICE");

            //Finding right measurement process
            ResolveInfo service = null;

            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                    intent, PackageManager.GET_META_DATA
            );

            // Keeps the service with the largest positive integer "version" metadata; e.g.
            // versions 3, none and 7 select the one with 7.
            if (!services.isEmpty()) {
                int version = 0;
                for (ResolveInfo serviceInfo : services) {
                    if (serviceInfo.serviceInfo.metaData != null
                            && serviceInfo.serviceInfo.metaData.containsKey("version")
                            && serviceInfo.serviceInfo.metaData.getInt("version") > version
                    ) {
                        version = serviceInfo.serviceInfo.metaData.getInt("version");
                        service = serviceInfo;
                    }
                }
            }
            // When no service declares a positive version, the first match is used; with no match
            // the intent stays implicit, and any exception from bindService falls to the outer
            // catch.
            if (service == null && !services.isEmpty()) {
                service = services.get(0);
            }
            if (service != null) {
                ComponentName componentName = new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name);
                // Copies the action intent and pins it to the chosen component.
                intent = new Intent(intent);
                intent.setComponent(componentName);
                int version = 0;
                if (service.serviceInfo.metaData != null && service.serviceInfo.metaData.containsKey("version")) {
                    version = service.serviceInfo.metaData.getInt("version");
                }
                EDebug.l("PassiveWorker::doWork(): Launch intent -> " + service.serviceInfo.packageName + " | v." + version);
            }

            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // The wake lock lasts 300000 ms, five minutes, which is shorter than the default
            // 540-second session.
            CommonUtils.acquireWakeLock(getApplicationContext(), 300000L);

            this.running = true;

            // The deadline is tested before each 10-second sleep, so a session can run up to one
            // sleep past it.
            while (System.currentTimeMillis() <= sessionDeadline && this.running) {
                CommonUtils.sleepQuietly(10 * 1000L);

                Boolean isCharging = CommonUtils.isCharging2(context);
                EDebug.l("PassiveWorker::isCharging -> " + isCharging);
                // Recomputed from the fixed start on each pass, so plugging in or unplugging moves
                // the deadline either way; a null charging state counts as not charging.
                sessionDeadline = ((isCharging != null && isCharging) ?
                        maxSessionTimeCharging : maxSessionTime)
                        * 1000L + startTimeMS;

                // A lost binding or a failed ping ends the session on this pass instead of waiting
                // for the deadline.
                if (!serviceBound) {
                    this.running = false;
                } else {
                    try {
                        //Ping the service with the reply address
                        Message message = Message.obtain(null, 4);
                        message.replyTo = replyMessenger;
                        sendMessenger.send(message);
                    } catch (Exception e) {
                        EDebug.l(e);
                        this.running = false;
                    }
                }

                EDebug.l("PassiveWorker::Timeout: " + System.currentTimeMillis() + " | " + sessionDeadline);
            }

            // Converts milliseconds to minutes, e.g. 540000 ms gives 9.0.
            float executionTime = (float) (System.currentTimeMillis() - startTimeMS) / 1000f / 60f;
            EDebug.l("PassiveWorker::EXIT! Execution time: " + executionTime + " min.");

            final Bundle stateParams = new Bundle();
            stateParams.putString("state", "PW_FINISHED");
            CommonUtils.sendStateBroadcast(getApplicationContext(), stateParams);
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Runs after success or failure; errors are ignored because onStopped may already have
        // unbound, or nothing may have been bound.
        try {
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception ignored) {
        }

        try {
            if (receiver != null) {
                getApplicationContext().unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {
        }
        PreferencesStore finishPreferences = PreferencesStore.getInstance(getApplicationContext());
        long finishTimestamp = System.currentTimeMillis();
        EDebug.l("PREF:setLatestPassiveWorkerStartTimestamp: %d", finishTimestamp);
        finishPreferences.setLongPref("LATEST_START_PASSIVE_WORK_TIMESTAMP", finishTimestamp);
        return Result.success();
    }

    /**
     * Wraps a resolver built from this worker in a future for WorkManager's foreground-info
     * request.
     */
    @Override
    public final ListenableFuture getForegroundInfoAsync() {
        return CallbackToFutureAdapter.getFuture(new WorkerForegroundResolver(this));
    }

    /**
     * Called when WorkManager stops the work; sends the service message 2 with the reply messenger
     * before unbinding, and a null messenger is caught and logged.
     */
    @Override
    public final void onStopped() {
        EDebug.l("PassiveWorker::onStopped()");
        try {
            getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Notify the service before unbinding
        Message message = Message.obtain(null, 2, 0, 0);
        message.replyTo = replyMessenger;
        try {
            sendMessenger.send(message);
        } catch (Exception e) {
            EDebug.l(e);
        }
        try {
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception e) {
            EDebug.l(e);
        }
        // Clearing this stops a still-running doWork loop at its next check, since running is not
        // cleared here.
        serviceBound = false;

        super.onStopped();
    }
}
