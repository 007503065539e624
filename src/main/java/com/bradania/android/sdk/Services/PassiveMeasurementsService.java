/*
 * A bound Android service that runs passive measurements, with much of its configuration and state
 * held in static fields shared with helper classes. onCreate records the start time and battery
 * level, installs a crash handler, starts a lap for active-time accounting and loads settings on a
 * separate thread through PassiveMeasurementsRunnable. Clients reach it through the Messenger
 * returned by onBind. finishService tears down the timer, location updates, worker thread, counter
 * and timeout threads and receivers, then stops the service. onDestroy adds the elapsed lap to
 * stored totals, and onLowMemory and onTaskRemoved both end in finishService.
 */
package com.bradania.android.sdk.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.CommonUtils;
import unnamed.CrashHandler;
import unnamed.KeyValueStore;
import unnamed.LocationCallbackImpl;
import unnamed.LocationHelperFactory;
import unnamed.MessageHandler;
import unnamed.PassiveMeasurementThread;
import unnamed.PassiveMeasurementsRunnable;
import unnamed.PassiveModeTracker;
import unnamed.PlaybackController3;
import unnamed.ResultEmitter;
import unnamed.StateReceiver;

public class PassiveMeasurementsService extends Service {

    // Passive-measurement config values (settings.passiveMeasurement), set by
    // PassiveMeasurementsRunnable when the service starts: the ICMP ping module and its host, count
    // and timeout, indoor/outdoor detection, ML usage frequency, the location grid.
    public static boolean pingModuleEnabled = false;
    public static boolean indoorOutdoorDetectionEnabled = false;

    public static Double mlUsageFrequency = 1.0;
    public static Double speedThreshold = 0.0;
    // How long the location-required task waits before it looks for a location (ms).
    public long maxValidLocationTimeMs = 10_000L;
    public static String pingHost = null;
    public static Long pingTimeoutMs = 60L;

    public static Integer pingCount = 10;
    public static Integer gridSize = null;
    public static Integer gridIntervalMs = null;

    // Set by StateReceiver while an active test (speed or Wi-Fi test) runs; nothing sets the
    // Wi-Fi flag, so the throughput module's skip on it stays off.
    public static volatile boolean activeTestWorking = false;
    public static volatile boolean activeWifiSpeedTest = false;
    public long startTimeMillis;

    // Collection deadlines in epoch millis
    public static Long maxCollectionTimeMobile = null;
    /**
     * checkMaxCollectionTime unboxes these in its comparisons, so while one is still null the
     * comparison throws, is caught there, and no stop is reported from it.
     */
    public static Long maxCollectionTimeWifi = null;
    // Period of the location timer (appSettings.fusedLocationRequestInterval, ms); null: no timer.
    public static Long activeLocationIntervalMs = null;

    // While set, the location-required task asks the worker thread for a location.
    public static boolean locationRequestEnabled = true;
    // Reply Messengers of the bound clients (PassiveWorker); the observer loop sends them what == 3.
    public static final ArrayList measurements = new ArrayList<>();
    /**
     * Battery level taken in onCreate through CommonUtils.getBatteryCapacity.
     */
    public static int startBatteryPercent = 0;

    public Timer collectionTimer;

    /**
     * Incoming client messages are handled by a MessageHandler on the main looper, built with this
     * service and tag 3; onBind hands out this Messenger's binder.
     */
    public final Messenger messenger = new Messenger(new MessageHandler(this, Looper.getMainLooper(), 3));

    public Thread counterThread = null;
    public Thread timeoutThread = null;

    /**
     * Worker thread whose handler receives message what == 2 from handleTimeout; finishService
     * quits it.
     */
    public PassiveMeasurementThread serviceHandler = null;

    public PlaybackController3 locationHelper = null;

    public LocationCallbackImpl locationListener = null;
    public boolean isLocationStarted = false;

    public StateReceiver stateReceiver = null;
    public ResultEmitter connectivityReceiver = null;

    public Location lastLocation = null;
    public int counter = 0;

    /**
     * Creates a location helper of type "SC_PASSIVE" and schedules it with a 10 000 ms value and a
     * LocationCallbackImpl (tag 23) tied to this service. The helper is kept in a field so
     * finishService can stop it.
     */
    public final void startLocationUpdates() {
        EDebug.l("@ PassiveMeasurementsService: Start passive location updates");
        locationHelper = LocationHelperFactory.create(getApplicationContext(), "SC_PASSIVE");
        locationListener = new LocationCallbackImpl(this, 23);
        locationHelper.schedule(10_000L, locationListener);

        isLocationStarted = true;
    }

    /**
     * Returns true once collection must stop. While charging it uses the Wi-Fi deadline, otherwise
     * the mobile one, and a null charging state counts as not charging. It also returns true when
     * PassiveModeTracker's refreshed mode reports reachMaxCollectionTime. Example: on battery with
     * maxCollectionTimeMobile one second in the past, the result is true. Any exception is logged
     * and whatever was found before it is returned.
     */
    public final boolean checkMaxCollectionTime() {
        boolean isStopBySdk = false;
        try {
            boolean isPlugged = false;
            Boolean isPluggedW = CommonUtils.isCharging2(getApplicationContext());
            if (isPluggedW != null) {
                isPlugged = isPluggedW;
            }

            if (isPlugged) {
                if (System.currentTimeMillis() > maxCollectionTimeWifi) {
                    isStopBySdk = true;
                }
            } else if (System.currentTimeMillis() > maxCollectionTimeMobile) {
                isStopBySdk = true;
            }

            // The tracker check runs even after a deadline has matched, so its analytics event is
            // still sent.
            if (PassiveModeTracker.getInstance().refreshMode(getApplicationContext()).reachMaxCollectionTime) {
                isStopBySdk = true;
                EDebug.l("!!! PassiveMeasurementsService::startCounterThread: reachMaxCollectionTime == true");
                Analytics.getInstance().logEvent(getApplicationContext(), AnalyticsEvent.PASSIVE_SERVICE_REACH_MAX_COLLECTION_TIME, null);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        return isStopBySdk;
    }

    /**
     * Posts what == 2 to the worker thread's handler, then sleeps 3 s on the calling thread so
     * that thread can act before finishService quits it. Without a worker thread it finishes at
     * once.
     */
    public final void handleTimeout() {
        EDebug.l("!!! PassiveService timeout. KILL SERVICE!");
        try {
            if (serviceHandler != null) {
                //sleep 3 sec
                Message msg = new Message();
                msg.what = 2;
                serviceHandler.handler.sendMessage(msg);
                Thread.sleep(3000);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        finishService();
    }

    /**
     * Timer cancellation and each receiver unregistration have their own catch. This matters
     * because unregisterReceiver throws for a receiver that is not registered. stopSelf and
     * onDestroy still run if the cleanup block fails.
     */
    public final void finishService() {
        try {
            if (collectionTimer != null) {
                collectionTimer.cancel();
                collectionTimer = null;
            }
        } catch (Exception e) {
        }

        try {
            EDebug.l("@@@ PassiveMeasurementsService::finishService()");
            if (locationHelper != null)
                locationHelper.stop();

            if (serviceHandler != null) {
                serviceHandler.quit();
            }

            if (locationHelper != null)
                locationHelper.stop();

            if (counterThread != null) {
                counterThread.interrupt();
                counterThread = null;
            }
            if (timeoutThread != null) {
                timeoutThread.interrupt();
                timeoutThread = null;
            }
            try {
                if (stateReceiver != null) {
                    unregisterReceiver(stateReceiver);
                }
            } catch (Exception e) {
            }

            try {
                if (connectivityReceiver != null) {
                    unregisterReceiver(connectivityReceiver);
                }
            } catch (Exception e) {
            }

            // Drops the reply Messengers of bound clients, so nothing more is sent to them.
            measurements.clear();
        } catch (Exception e) {
            EDebug.l(e);
        }

        try {
            stopSelf();
            onDestroy();
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public Long startTime = System.currentTimeMillis();

    @Override
    public final void onCreate() {
        super.onCreate();

        startTimeMillis = System.currentTimeMillis();

        startBatteryPercent = CommonUtils.getBatteryCapacity(getApplicationContext());
        getApplicationContext();

        // This replaces the default handler for every thread in the process, not only this
        // service's threads.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(1));
        EDebug.initWritableLogs(getApplicationContext());
        // Lap start time, read back in onDestroy to compute the active span.
        KeyValueStore.getInstance().laps.put("F_PM_TOTAL_ACTIVE_TIME", System.currentTimeMillis());
        EDebug.l("PassiveMeasurementsService : Start");

        // Settings load off the main thread, so onCreate returns without waiting for them.
        Runnable confThread = new PassiveMeasurementsRunnable(this, 0);
        new Thread(confThread).start();
    }

    /**
     * Under the KeyValueStore lock, adds the time since the lap start to the stored total active
     * time. A missing or unreadable stored total counts as 0, and without a lap entry nothing is
     * saved, only logged. Example: lap start 1 000 000, now 1 060 000, stored total 5 000 gives a
     * saved total of 65 000 ms and adds 60 to the tracker counter.
     */
    @Override
    public final void onDestroy() {
        KeyValueStore keyValueStore = KeyValueStore.getInstance();
        Context applicationContext = getApplicationContext();
        synchronized (keyValueStore) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                if (applicationContext != null) {
                    if (keyValueStore.laps.containsKey("F_PM_TOTAL_ACTIVE_TIME")
                            && keyValueStore.laps.get("F_PM_TOTAL_ACTIVE_TIME") != null) {
                        long lapStart = (Long) keyValueStore.laps.get("F_PM_TOTAL_ACTIVE_TIME");
                        JSONObject storedTimes = keyValueStore.getStoredTimes(applicationContext);
                        long savedTotal;
                        if (storedTimes.has("F_PM_TOTAL_ACTIVE_TIME")) {
                            try {
                                savedTotal = storedTimes.getLong("F_PM_TOTAL_ACTIVE_TIME");
                            } catch (Exception e) {
                                EDebug.l(e);
                                savedTotal = 0L;
                            }
                        } else {
                            savedTotal = 0L;
                        }
                        long totalActiveTime = currentTimeMillis - lapStart + savedTotal;
                        try {
                            storedTimes.put("F_PM_TOTAL_ACTIVE_TIME", totalActiveTime);
                        } catch (Exception e) {
                            EDebug.l(e);
                        }
                        keyValueStore.saveStoredTimes(applicationContext, storedTimes.toString());
                        // Restarting the lap at now means a later onDestroy call adds only the
                        // time after this save, not the same span again. finishService calls
                        // onDestroy directly before the system does.
                        keyValueStore.laps.put("F_PM_TOTAL_ACTIVE_TIME", System.currentTimeMillis());
                        // The lap also counts (in seconds) toward today's collected time, which
                        // PassiveModeTracker weighs against the expected and maximum times.
                        PassiveModeTracker tracker = PassiveModeTracker.getInstance();
                        JSONObject collected = tracker.loadTotalActiveTime(applicationContext);
                        // Integer division drops partial seconds, so a 59 999 ms lap adds 59.
                        collected.put("counter", collected.optLong("counter") + (currentTimeMillis - lapStart) / 1000L);
                        tracker.saveTotalActiveTime(applicationContext, collected);
                    } else {
                        EDebug.l("@ TimerHelper::saveLap: map != key name");
                    }
                } else {
                    EDebug.l("@ TimerHelper::saveLap: context == null || name == null");
                }
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

        try {
            // Analytics has its own catch, so a failure here still reaches super.onDestroy.
            Analytics.getInstance().logEvent(getApplicationContext(), AnalyticsEvent.PASSIVE_SERVICE_ON_DESTROY, null);
        } catch (Exception e) {
            EDebug.l(e);
        }

        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        EDebug.l("@@@ PassiveMeasurementsService::onLowMemory()");

        finishService();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        finishService();
    }
}
