/*
 * Receives location fixes from a fused-provider callback or a platform location listener, and
 * forwards a filtered subset to a single subscriber. Every fix is logged first. A fix is then
 * dropped if there is no subscriber, if LocationUtils rejects it as too old or inaccurate, or if a
 * fix was forwarded less than five seconds earlier. Accepted fixes also go to
 * LocationUtils.storeWifiLocation2. stop removes whichever update sources and handler thread are
 * set.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.bradania.android.sdk.Public.EDebug;

public final class PassiveLocationHelper implements PlaybackController3 {
    /**
     * intervalMillis holds the age limit and priority the accuracy limit; both are passed to
     * LocationUtils.isRecentAndAccurate.
     */
    public long intervalMillis;
    public int priority;
    public Context context;
    public HandlerThread handlerThread;
    public FusedLocationProviderClient fusedClient;
    public LocationManager locationManager;
    public LocationCallback3 subscriber;
    /**
     * Wall-clock time of the last forwarded fix. Starting at 0 lets the first valid fix through
     * the five-second throttle.
     */
    public long lastNotifyTime;
    public LocationCallback locationCallback;
    public LocationListener locationListener;

    /**
     * A fix passes on while younger than LOCATION_HELPER_MAX_VALID_TIME_MS (60000) and more
     * accurate than LOCATION_HELPER_MAX_VALID_ACCURACY (500), the stored location-helper settings.
     * Fused results and passive-provider fixes both go to notifySubscriber2.
     */
    public PassiveLocationHelper(Context context) {
        // The application context is kept, so the helper does not hold on to an activity or
        // service context.
        this.context = context.getApplicationContext();
        PreferencesStore store = PreferencesStore.getInstance(this.context);
        this.intervalMillis = store.getLongPref("LOCATION_HELPER_MAX_VALID_TIME_MS", 60000L);
        // The accuracy limit is read straight from the default shared preferences, with 500 when
        // the key is absent.
        this.priority = PreferenceManager.getDefaultSharedPreferences(store.context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500);
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                notifySubscriber2(PassiveLocationHelper.this, result.getLastLocation());
            }
        };
        this.locationListener = location -> notifySubscriber2(this, location);
    }


    @Override
    public final void schedule(long delay, LocationCallback3 task) {
        // Each call starts a fresh thread. Repeated calls start independent runnables, each given
        // this helper, the task, the delay and the fixed value 4.
        new Thread(
                new LocationUpdatesRunnable(this, task, delay, 4)
        ).start();
    }


    @Override
    public final void onEvent(LocationCallback3 callback) {
        // Updates start on a new thread at a one-second (1000 ms) interval, and the first fix or
        // error goes to callback.
        schedule(1000L, new OneTimeLocationRelay(this, callback));
    }


    @Override
    public final void stop() {
        EDebug.l("PassiveLocationHelper:stopLocationUpdates()");

        // Each source is null-checked because it may not have been created. Calling stop twice
        // just repeats the removals and the quit.
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }


    public static void notifySubscriber2(PassiveLocationHelper helper, Location location) {
            EDebug.l("====================================================");
            StringBuilder message = new StringBuilder("PassiveLocationHelper::notifySubscriber(): ");
            String locationText;
            // A null fix is still logged, appearing as the text null, before any filtering.
            if (location == null) {
                EDebug.l("LocationUtils::convertLocation2String:: location == null");
                locationText = null;
            } else {
                locationText = new StringBuilder("Time: " + location.getTime() + " | Latitude: " + location.getLatitude()
                                + " | Longitude: " + location.getLongitude() + " | Accuracy: " + location.getAccuracy()
                                + " | Provider: " + location.getProvider() + " | Speed: " + location.getSpeed() + " | ")
                        .append("SpeedAccuracyMetersPerSecond: ").append(location.getSpeedAccuracyMetersPerSecond()).toString();
            }
            EDebug.l(message.append(locationText).toString());
            EDebug.l("====================================================");
            if (helper.subscriber == null) {
                EDebug.l("@ subscriber == null");
                return;
            }
            boolean isValid = LocationUtils.isRecentAndAccurate(
                    location,
                    helper.priority,
                    helper.intervalMillis
            );
            if (!isValid) {
                EDebug.l("! PassiveLocationHelper::notifySubscriber:: Location is NOT valid");
                return;
            }
            // Example: with the last forward at 10000 ms, a fix at 13000 ms gives 3000, below
            // 5000, so it is dropped; a fix at 15000 ms passes.
            if (System.currentTimeMillis() - helper.lastNotifyTime < 5000L) {
                EDebug.l("! PassiveLocationHelper::notifySubscriber:: PREVENT SPAM LOCATION");
                return;
            }
            // The time is stamped before the subscriber runs, so a fix arriving during the
            // callback is already throttled.
            helper.lastNotifyTime = System.currentTimeMillis();
            // The fix is stored for the current Wi-Fi network on its own thread before the
            // subscriber is called on the current thread.
            new Thread(() -> LocationUtils.storeWifiLocation2(helper.context, location)).start();
            new Location(location);
            helper.subscriber.onLocationChanged(location);
    }
}
