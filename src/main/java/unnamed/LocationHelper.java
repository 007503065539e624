/*
 * Drives the platform LocationManager for a one-shot or continuous location request.
 * requestLocationManagerLocation2 registers one shared listener for both GPS and network providers
 * on the main thread. Each fix passes through notifyLocation, which stores it as lastLocation and
 * forwards it to the updates callback. If both providers are off or registration throws, both
 * callbacks get a "FATAL ERROR" message and stop runs. stop clears both callbacks, sets the
 * stopped flag and unregisters the listener.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.bradania.android.sdk.Public.EDebug;

import java.util.concurrent.TimeUnit;

public final class LocationHelper implements PlaybackController3 {
    public LocationManager locationManager;
    public LocationListener locationListener;
    public LocationCallback3 listener;
    public LocationCallback3 oneTimeCallback;
    public boolean stopped;
    public Location lastLocation;
    public Context context;
    /**
     * Holds the maximum valid fix age in milliseconds, not a minimum interval.
     */
    public long minTimeMillis;
    /**
     * Holds the accuracy limit read in the constructor.
     */
    public int status;

    /**
     * Fixes are kept while younger than LOCATION_HELPER_MAX_VALID_TIME_MS (60000) and more accurate
     * than LOCATION_HELPER_MAX_VALID_ACCURACY (500), the stored location-helper settings.
     */
    public LocationHelper(Context context) {
        // Keeps the application context, so the helper does not retain the caller's possibly
        // shorter-lived context.
        this.context = context.getApplicationContext();
        PreferencesStore store = PreferencesStore.getInstance(this.context);
        this.minTimeMillis = store.getLongPref("LOCATION_HELPER_MAX_VALID_TIME_MS", 60000L);
        this.status = PreferenceManager.getDefaultSharedPreferences(store.context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500);
        // This single listener instance is both registered and later removed, so it must not be
        // replaced between those calls.
        this.locationListener = location -> notifyLocation(this, location);
    }

    @Override
    public final void schedule(long timeLeftInMillis, LocationCallback3 listener) {
        // Each call starts a new thread running LocationUpdatesRunnable with the helper, the
        // listener, the interval and code 3.
        Thread thread = new Thread(new LocationUpdatesRunnable(this, listener, timeLeftInMillis, 3));
        thread.start();
    }

    @Override
    public final void stop() {
        EDebug.l("SCOldLocationManagerHelper:stopLocationUpdates()");
        // Callbacks are cleared before unregistering, so a fix arriving in between is stored but
        // not forwarded.
        this.oneTimeCallback = null;
        this.listener = null;
        this.stopped = true;
        LocationManager manager = this.locationManager;
        // The manager is null if updates were never requested.
        if (manager != null) {
            manager.removeUpdates(this.locationListener);
        }

    }

    public static void requestLocationManagerLocation2(LocationHelper slLocationManagerHelper, Context context, long timeLeftInMillis) {
        LocationListener updateListener = slLocationManagerHelper.locationListener;
        EDebug.l("SCOldLocationManagerHelper::requestLocationManagerLocation()");
        slLocationManagerHelper.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = slLocationManagerHelper.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = slLocationManagerHelper.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        EDebug.l("SCOldLocationManagerHelper:: isGPSEnabled -> " + isGPSEnabled + " | isNetworkEnabled -> " + isNetworkEnabled);

        try {
            // Either enabled provider is enough to proceed, yet both providers are registered.
            if (isGPSEnabled || isNetworkEnabled) {
                // API 30 and later use the main executor overload; older versions use the main
                // looper. Both deliver fixes on the main thread.
                if (Build.VERSION.SDK_INT >= 30) {
                    // A minimum distance of 0 means only the time interval throttles updates.
                    slLocationManagerHelper.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeLeftInMillis, 0.0F, context.getMainExecutor(), updateListener);

                    slLocationManagerHelper.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, timeLeftInMillis, 0.0F, context.getMainExecutor(), updateListener);

                } else {
                    slLocationManagerHelper.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeLeftInMillis, 0.0F, updateListener, Looper.getMainLooper());
                    slLocationManagerHelper.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, timeLeftInMillis, 0.0F, updateListener, Looper.getMainLooper());
                }

            } else {
                // Thrown so that the disabled-provider case takes the same error path as a failed
                // registration.
                throw new Exception("Disabled GPS and/or Network provides");
            }
        } catch (Exception e) {
            EDebug.l(e);
            LocationCallback3 updatesListener = slLocationManagerHelper.listener;
            if (updatesListener != null) {
                updatesListener.onError("FATAL ERROR: " + e.getMessage());
            }

            LocationCallback3 callback = slLocationManagerHelper.oneTimeCallback;
            if (callback != null) {
                callback.onError("FATAL ERROR: " + e.getMessage());
            }

            slLocationManagerHelper.stop();
        }

    }

    public static void notifyLocation(LocationHelper helper, Location location) {
        // Locks on the helper, so the lastLocation write and the callback read happen together
        // with respect to other code synchronized on it.
        synchronized(helper) {
            EDebug.l("==== NEW LOCATION! ====");
            EDebug.l("Location -> " + location);
            helper.lastLocation = location;
            final LocationCallback3 listener = helper.listener;
            if (listener != null) {
                listener.onLocationChanged(location);
            }

        }
    }

    /**
     * Here fresh is the accuracy limit and minHours is the maximum age in milliseconds. Accuracy
     * 30 and age 20000 against 500 and 60000 give true. Both comparisons are strict, so accuracy
     * exactly 500 gives false.
     */
    public static boolean isLocationFresh(Location location, int fresh, long minHours) {
        if (location != null) {
            long ageMillis;
            // Monotonic elapsed-realtime time is preferred; a value of 0 means it was not set, so
            // the age falls back to the wall clock.
            if (location.getElapsedRealtimeNanos() != 0L) {
                ageMillis = TimeUnit.MILLISECONDS.convert(SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
            } else {
                ageMillis = System.currentTimeMillis() - location.getTime();
            }

            if (location.getAccuracy() < fresh && ageMillis < minHours) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void onEvent(LocationCallback3 callback) {
        EDebug.l("SCOldLocationManagerHelper:requestOneTimeLocation()");
        // Stored before scheduling, so the error path can reach it.
        this.oneTimeCallback = callback;
        // Requests updates every 2000 ms through a relay that wraps the one-time callback.
        this.schedule(2000, new OneTimeLocationRelay(this, callback));
    }
}
