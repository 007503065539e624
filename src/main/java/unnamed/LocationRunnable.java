/*
 * Runs either a delayed submission to an Adjust scheduler or one periodic-location request for a
 * LocationHolder. The location path first checks permission and the share-location preference. It
 * then settles on the best recent, accurate fix from the cached value, the platform's last-known
 * location or the fused provider, and delivers it. Finally it starts fused updates. Failures on
 * that path go to the holder's callback instead of propagating.
 */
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
 * One Runnable whose behaviour depends on taskType: 0 is a delayed submit and 2 requests periodic
 * locations. The ping process's error-stream reader (1) moved out to PingErrorReader, and the
 * location helpers' update starts (3 and the passive one) to LocationUpdatesRunnable with their
 * kind numbers. target and payload are cast per type, so a mismatched pair throws
 * ClassCastException.
 */
public final class LocationRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Only 0 and 2 do anything.
     */
    public final int taskType;
    public final Object target;
    public final Object payload;
    /**
     * For type 0 this is the sleep before submitting. For type 2 it is passed to
     * LocationHolder.startWithFusedLocationMethod2.
     */
    public final long delayMillis;

    /**
     * Fixes taskType at 0, so this instance always runs the sleep-then-submit branch.
     */
    public LocationRunnable(SingleThreadCachedScheduler scheduler, long delayMs, Runnable task) {
        this.taskType = 0;
        this.target = scheduler;
        this.delayMillis = delayMs;
        this.payload = task;
    }

    /**
     * General form: the caller supplies the type and must pair it with a target and payload of the
     * types that branch casts to.
     */
    public LocationRunnable(Object target, Object payload, long delayMillis, int type) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // Any type other than 0 or 2 falls out of the switch, and run() returns without doing
        // anything.
        switch (this.taskType) {
            case 0:
                try {
                    // This blocks the calling thread for the whole delay before the task is handed
                    // to the scheduler.
                    Thread.sleep(this.delayMillis);
                } catch (InterruptedException exception) {
                    // An interrupted sleep is only logged. Submission still follows, just sooner
                    // than delayMillis.
                    ILogger logger = AdjustFactory.getLogger();
                    Object[] args = new Object[]{exception.getMessage()};
                    logger.warn("Sleep delay exception: %s", args);
                }
                ((SingleThreadCachedScheduler) this.target).submit((Runnable) this.payload);
                return;
            case 2:
                final LocationHolder holder = (LocationHolder) this.target;
                try {
                    EDebug.l("SCLocationHelper::requestPeriodicLocation()");
                    // The callback is stored before any check, so each error path below, including
                    // the catch, can report through it.
                    holder.callback = ((SchedulerCallback) this.payload);
                    if (!GeoLookup.hasLocationPermission(holder.context)) {
                        EDebug.l("SCLocationHelper::requestPeriodicLocation: Permission not granted!");
                        SchedulerCallback callback = holder.callback;
                        if (callback != null) {
                            callback.onError("Permission not granted!");
                        }
                    } else {
                        // The key defaults to true, so a missing preference counts as location
                        // sharing being on.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppPreferences.getInstance(holder.context).context);
                        boolean useLocation = preferences.getBoolean("SPROBE_SETTINGS_SHARE_LOCATION_KEY", true);
                        EDebug.l("PREF:getSettingsUseLocation: %b", new Object[]{useLocation});
                        if (!useLocation) {
                            EDebug.l("SCSCLocationHelper::requestPeriodicLocation: SettingsUseLocation == false!");
                            SchedulerCallback callback = holder.callback;
                            if (callback != null) {
                                callback.onError("SettingsUseLocation == false");
                            }
                        } else {
                            // Clears the holder's stopped flag before locations are looked up and
                            // updates are started.
                            holder.stopped = false;
                            if (holder.lastLocation == null) {
                                // Only when nothing is cached is the platform's last-known
                                // location fetched. A cached fix is reused as is.
                                holder.lastLocation = holder.getLastKnownLocation(holder.context);
                            }
                            // A fix that is too old or too coarse for the holder's accuracy and
                            // interval is dropped, so the fused lookup below gets a chance.
                            if (!GeoLookup.isRecentAndAccurate(holder.lastLocation, holder.accuracy, holder.intervalMs)) {
                                holder.lastLocation = null;
                            }
                            if (holder.lastLocation == null) {
                                FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(holder.context);

                                Task<Location> task = fusedClient.getLastLocation();
                                int attempts = 0;
                                // Polls the task once a second and gives up after the fourth
                                // sleep, so it waits at most about four seconds. An unfinished
                                // task then fails isSuccessful() below and is ignored.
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
                                    // The fused fix replaces the cached one only if it passes the
                                    // same recency and accuracy test.
                                    if (GeoLookup.isRecentAndAccurate(fusedLocation, holder.accuracy, holder.intervalMs)) {
                                        EDebug.l("SCLocationHelper::requestPeriodicLocation():getLastLocation(): valid fusedLastLocation");
                                        holder.lastLocation = fusedLocation;
                                    }
                                }
                            }
                            if (GeoLookup.isRecentAndAccurate(holder.lastLocation, holder.accuracy, holder.intervalMs)) {
                                // The fix is delivered only if one of the sources produced an
                                // acceptable location. Updates start on the next line either way.
                                LocationHolder.onNewLocation(holder, holder.lastLocation);
                            }
                            LocationHolder.startWithFusedLocationMethod2(holder, holder.context, this.delayMillis);
                        }

                    }
                } catch (Throwable exception) {
                    EDebug.l(exception);
                    SchedulerCallback callback = holder.callback;
                    if (callback != null) {
                        callback.onError(String.valueOf(exception));
                    }
                }
                return;
        }
    }
}
