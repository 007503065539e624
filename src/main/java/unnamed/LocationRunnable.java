package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.ILogger;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.bradania.android.sdk.Public.EDebug;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * One Runnable whose behaviour depends on taskType: 0 is a delayed submit and 1 reads a ping
 * process's error stream. 2 and 3 request periodic locations, and any other value starts passive
 * updates. target and payload are cast per type, so a mismatched pair throws ClassCastException.
 */
public final class LocationRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;
    public final long delayMillis;

    /**
     * This constructor always produces type 0.
     */
    public LocationRunnable(SingleThreadCachedScheduler scheduler, long delayMs, Runnable task) {
        this.taskType = 0;
        this.target = scheduler;
        this.delayMillis = delayMs;
        this.payload = task;
    }

    public LocationRunnable(Object target, Object payload, long delayMillis, int type) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                try {
                    // If interrupted, the exception is logged and the task is still submitted,
                    // possibly before the full delay. The caught exception leaves the thread's
                    // interrupt flag cleared.
                    Thread.sleep(this.delayMillis);
                } catch (InterruptedException exception) {
                    ILogger logger = AdjustFactory.getLogger();
                    Object[] args = new Object[]{exception.getMessage()};
                    logger.warn("Sleep delay exception: %s", args);
                }
                ((SingleThreadCachedScheduler) this.target).submit((Runnable) this.payload);
                return;
            case 1:
                // Here delayMillis is an absolute deadline in epoch milliseconds, compared against
                // currentTimeMillis. It is not a delay.
                final PingProbe ping = (PingProbe) this.target;
                try {
                    final BufferedReader errorReader = new BufferedReader(new InputStreamReader(((Process) payload).getErrorStream()));
                    while (true) {
                        String line = errorReader.readLine();
                        if (line == null) break;

                        long now = System.currentTimeMillis();
                        long deadline = this.delayMillis;
                        // Reading stops at end of stream, at the deadline, or once ping.running
                        // turns false.
                        if (now < deadline && ping.running) {

                            int index = ping.resultCounter.incrementAndGet();
                            StringBuilder sbString = new StringBuilder();
                            sbString.append(System.currentTimeMillis());
                            sbString.append('|');
                            sbString.append(line);
                            // Each entry is stored as "<millis>|<line>", keyed by the counter
                            // value.
                            ping.results.put(index, sbString.toString());

                            sbString = new StringBuilder();
                            sbString.append("ERROR -> ID: ");
                            sbString.append(ping.resultCounter.get());
                            sbString.append(" | ");
                            sbString.append(line);
                            EDebug.l(sbString.toString());
                            EDebug.l("---------------");
                        } else break;
                    }

                } catch (Exception exception) {
                    EDebug.l(exception);
                }
                return;
            case 2:
                final LocationHolder holder = (LocationHolder) this.target;
                try {
                    EDebug.l("SCLocationHelper::requestPeriodicLocation()");
                    // The callback is stored before the checks so that both error paths can report
                    // through it.
                    holder.callback = ((SchedulerCallback) this.payload);
                    if (!GeoLookup.hasLocationPermission(holder.context)) {
                        EDebug.l("SCLocationHelper::requestPeriodicLocation: Permission not granted!");
                        SchedulerCallback callback = holder.callback;
                        if (callback != null) {
                            callback.onError("Permission not granted!");
                        }
                    } else {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppPreferences.getInstance(holder.context).context);
                        // Sharing location defaults to true when the preference has never been
                        // set.
                        boolean useLocation = preferences.getBoolean("SPROBE_SETTINGS_SHARE_LOCATION_KEY", true);
                        EDebug.l("PREF:getSettingsUseLocation: %b", new Object[]{useLocation});
                        if (!useLocation) {
                            EDebug.l("SCSCLocationHelper::requestPeriodicLocation: SettingsUseLocation == false!");
                            SchedulerCallback callback = holder.callback;
                            if (callback != null) {
                                callback.onError("SettingsUseLocation == false");
                            }
                        } else {
                            holder.stopped = false;
                            // A cached or last-known location is kept only if it is recent and
                            // accurate enough for accuracy and intervalMs.
                            if (holder.lastLocation == null) {
                                holder.lastLocation = holder.getLastKnownLocation(holder.context);
                            }
                            if (!GeoLookup.isRecentAndAccurate(holder.lastLocation, holder.accuracy, holder.intervalMs)) {
                                holder.lastLocation = null;
                            }
                            if (holder.lastLocation == null) {
                                FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(holder.context);

                                Task<Location> task = fusedClient.getLastLocation();
                                int attempts = 0;
                                // This polls up to four times at one-second intervals, about 4 s.
                                // If the task is still incomplete, isSuccessful is false and the
                                // fused result is skipped.
                                while (!task.isComplete()) {
                                    EDebug.l("SCLocationHelper::requestPeriodicLocation(): task is working...");
                                    CommonUtils.sleepQuietly(1000L);
                                    if (++attempts > 3) {
                                        break;
                                    }
                                }
                                EDebug.l("SCLocationHelper::requestPeriodicLocation():getLastLocation()");
                                if (task.isSuccessful()) {
                                    Location fusedLocation = task.getResult();
                                    if (GeoLookup.isRecentAndAccurate(fusedLocation, holder.accuracy, holder.intervalMs)) {
                                        EDebug.l("SCLocationHelper::requestPeriodicLocation():getLastLocation(): valid fusedLastLocation");
                                        holder.lastLocation = fusedLocation;
                                    }
                                }
                            }
                            // A valid location is delivered at once. Periodic updates start either
                            // way, with delayMillis as the interval.
                            if (GeoLookup.isRecentAndAccurate(holder.lastLocation, holder.accuracy, holder.intervalMs)) {
                                LocationHolder.onNewLocation(holder, holder.lastLocation);
                            }
                            LocationHolder.startWithFusedLocationMethod2(holder, holder.context, this.delayMillis);
                        }

                    }
                } catch (Throwable exception) {
                    EDebug.l(exception);
                }
                return;
            case 3:
                final LocationHelper helper = (LocationHelper) this.target;
                try {
                    EDebug.l("SCOldLocationManagerHelper::requestPeriodicLocation()");
                    helper.listener = ((SchedulerCallback) this.payload);
                    helper.stopped = false;
                    // A fresh cached fix is delivered immediately, otherwise it is cleared.
                    // LocationManager updates are requested in both cases.
                    if (!LocationHelper.isLocationFresh(helper.lastLocation, helper.status, helper.minTimeMillis)) {
                        helper.lastLocation = null;
                    } else {
                        LocationHelper.notifyLocation(helper, helper.lastLocation);
                    }
                    LocationHelper.requestLocationManagerLocation2(helper, helper.context, this.delayMillis);
                } catch (Throwable exception) {
                    EDebug.l(exception);
                }
                return;
            default:
                EDebug.l("PassiveLocationHelper::startLocationUpdates()");
                final LocationTracker tracker = (LocationTracker) this.target;
                tracker.subscriber = ((SchedulerCallback) this.payload);
                // Needs both permission and enabled location services. With Play services it uses
                // the fused client on a dedicated thread. Otherwise it uses LocationManager's
                // passive provider with a 5 m minimum distance.
                if (GeoLookup.hasLocationPermission(tracker.context) && GeoLookup.isLocationEnabled(tracker.context)) {
                    Context context = tracker.context;
                    int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                    if (status == ConnectionResult.SUCCESS) {
                        tracker.handlerThread = new HandlerThread("SDK_passive_location_helper_request");
                        tracker.handlerThread.start();
                        tracker.fusedClient = LocationServices.getFusedLocationProviderClient(tracker.context);
                        // Priority 105 is PRIORITY_NO_POWER. Interval and fastest interval are
                        // both delayMillis.
                        LocationRequest request = (new LocationRequest()).setInterval(this.delayMillis).setFastestInterval(this.delayMillis).setPriority(105);
                        // Wait until the handler thread is running before using its looper
                        while (!tracker.handlerThread.isAlive()) {

                        }
                        FusedLocationProviderClient fusedClient = tracker.fusedClient;
                        // Location callbacks arrive on the handler thread's looper, not the
                        // caller's thread.
                        fusedClient.requestLocationUpdates(request, tracker.locationCallback, tracker.handlerThread.getLooper());

                    } else {
                        tracker.locationManager = (LocationManager) tracker.context.getSystemService(Context.LOCATION_SERVICE);
                        LocationManager manager = tracker.locationManager;

                        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, this.delayMillis, 5.0F, tracker.locationListener);
                    }
                } else {
                    EDebug.l("PassiveLocationHelper::startLocationUpdates: Permission not granted or disabled location service!");
                    // subscriber was just set from payload, so the error goes to this call's
                    // callback.
                    tracker.subscriber.onError("Permission not granted or disabled location service");
                }
        }
    }
}
