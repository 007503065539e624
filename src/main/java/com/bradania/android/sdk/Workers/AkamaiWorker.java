/*
 * WorkManager worker that runs one AkamaiLatencyTest. It copies test parameters from its input
 * Data into a Bundle, sets an AkamaiExitHandler as the test's listener and attaches a location
 * provider. The provider's callback receives the test object. doWork then busy-waits until
 * isSuccess or isError is set or 600 s pass, and reports success only when isSuccess is set.
 * getForegroundInfoAsync supplies foreground info through WorkerForegroundResolver.
 */
package com.bradania.android.sdk.Workers;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;

import unnamed.AkamaiExitHandler;
import unnamed.AkamaiLatencyTest;
import unnamed.AkamaiLocationCallback;
import unnamed.LocationHelperFactory;
import unnamed.PreferencesStore;
import unnamed.WorkerForegroundResolver;

public class AkamaiWorker extends Worker {

    // Volatile: the test's thread sets them while doWork spins on them.
    public volatile boolean isError = false;
    public volatile boolean isSuccess = false;

    public AkamaiWorker(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @androidx.annotation.NonNull
    @Override
    public final Result doWork() {
        EDebug.l("AkamaiWorker::onStartJob()");

        // Null strings and ints left at the -1 default are left out of the bundle, so an input of
        // exactly -1 can never be passed on.
        Data inputData = getInputData();
        Bundle extras = new Bundle();

        if (inputData.getString("protocol") != null)
            extras.putString("protocol", inputData.getString("protocol"));
        if (inputData.getString("host") != null)
            extras.putString("host", inputData.getString("host"));
        if (inputData.getInt("sleep", -1) != -1)
            extras.putInt("sleep", inputData.getInt("sleep", -1));
        if (inputData.getInt("testDuration", -1) != -1)
            extras.putInt("testDuration", inputData.getInt("testDuration", -1));
        if (inputData.getInt("port", -1) != -1)
            extras.putInt("port", inputData.getInt("port", -1));

        // tcpNoDelay and routerPing are always put, and both are true when absent from the input.
        extras.putBoolean("tcpNoDelay", inputData.getBoolean("tcpNoDelay", true));

        if (inputData.getString("city") != null)
            extras.putString("city", inputData.getString("city"));

        extras.putBoolean("routerPing", inputData.getBoolean("routerPing", true));
        if (inputData.getInt("pingCount", -1) != -1)
            extras.putInt("pingCount", inputData.getInt("pingCount", -1));
        if (inputData.getInt("pingTimeout", -1) != -1)
            extras.putInt("pingTimeout", inputData.getInt("pingTimeout", -1));
        if (inputData.getInt("pingDeadline", -1) != -1)
            extras.putInt("pingDeadline", inputData.getInt("pingDeadline", -1));
        if (inputData.getInt("pingSleep", -1) != -1)
            extras.putInt("pingSleep", inputData.getInt("pingSleep", -1));

        AkamaiExitHandler handler = new AkamaiExitHandler(this);

        AkamaiLatencyTest akamaiReporter = new AkamaiLatencyTest();
        akamaiReporter.listener = handler;

        Context context = getApplicationContext();
        akamaiReporter.surface = extras;
        akamaiReporter.context = context.getApplicationContext();
        EDebug.l(extras.toString());

        // Falls back to "SC_MAIN" when the stored geofence config or any level below it is null,
        // or when reading it throws.
        String type = "SC_MAIN";
        try {
            Config config = PreferencesStore.getInstance(context).getGeofenceConfig();
            if (config != null && config.getSettings() != null && config.getSettings().getLocationHelper() != null
                    && config.getSettings().getLocationHelper().getType(context) != null) {
                type = config.getSettings().getLocationHelper().getType(context);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        akamaiReporter.provider = LocationHelperFactory.create(context, type);
        akamaiReporter.provider.schedule(10_000L, new AkamaiLocationCallback(false, akamaiReporter, context));

        long akamaiReporterStartTime = System.currentTimeMillis();
        // The empty loop polls the volatile flags on the worker's background thread, ending at the
        // first flag set or after 600 000 ms (10 min). Example: with neither flag set after 10
        // min, the loop exits, isSuccess is false and the result is failure.
        while ((System.currentTimeMillis() - akamaiReporterStartTime) < (600_000L) && !isError && !isSuccess) {
        }
        // The logged timeout value is true whenever less than 300 000 ms has elapsed, independent
        // of the loop's 600 000 ms limit.
        EDebug.l("AkamaiWorker: FINISHED! isSuccess: " + isSuccess + " | isError: " + isError + " | timeout: " + !((System.currentTimeMillis() - akamaiReporterStartTime) >= (300_000L)));

        // Success wins if both flags are set. A timeout or error gives failure, which WorkManager
        // does not retry.
        if (isSuccess) {
            return Result.success();
        } else {
            return Result.failure();
        }
    }

    @Override
    public final ListenableFuture getForegroundInfoAsync() {
        // Builds the future through WorkerForegroundResolver, which receives this worker and
        // completes it.
        return CallbackToFutureAdapter.getFuture(new WorkerForegroundResolver(this));
    }
}
