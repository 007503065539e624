package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.HandlerThread;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.bradania.android.sdk.Public.EDebug;

/**
 * Delivers location updates from the fused provider on its own handler thread and stores each new
 * fix in preferences.
 */
public final class LocationHelper2 implements LocationProvider {
    public int accuracy;
    public LocationResultCallback callback;
    public Context context;
    public FusedLocationProviderClient fusedClient;
    public LocationUpdateCallback fusedCallback;
    public long intervalMs;
    public LocationUpdateListener locationListener;
    public HandlerThread locationThread;
    public Location lastLocation;
    public boolean stopped;

    @Override
    public final void schedule(long interval, LocationUpdateListener locationListener) {
        // Each call starts a new thread, which receives this helper, the listener and the
        // interval.
        this.stopped = false;
        new Thread(new LocationRunnable(this, locationListener, interval, 2)).start();
    }

    @Override
    public final void stop() {
        EDebug.l("SCLocationHelper:stopLocationUpdates()");
        // Listeners are cleared first so nothing is delivered after stop. Quitting the thread and
        // removing updates are each skipped while their field is still null.
        callback = null;
        locationListener = null;
        this.stopped = true;
        HandlerThread handlerThread = this.locationThread;
        if (handlerThread != null) {
            handlerThread.quit();
        }
        FusedLocationProviderClient fusedLocationProviderClient = this.fusedClient;
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(this.fusedCallback);
        }
    }

    public static void startWithFusedLocationMethod(LocationHelper2 helper, Context context, long interval) {
        // 100 is high accuracy, used off Wi-Fi; 102 is balanced power, used on Wi-Fi, as the log
        // line names them.
        int priority = !CommonUtils.isWifiConnected(context) ? 100 : 102;
        EDebug.l("SCLocationHelper::startWithFusedLocationMethod: priority -> "
                .concat(priority == 100 ? "PRIORITY_HIGH_ACCURACY" : "PRIORITY_BALANCED_POWER_ACCURACY"));
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(interval).setFastestInterval(interval).setPriority(priority);
        // The settings check always asks for balanced power, whatever priority the updates use.
        LocationRequest settingsRequest = new LocationRequest();
        settingsRequest.setPriority(102);
        LocationSettingsRequest build = new LocationSettingsRequest.Builder().addLocationRequest(settingsRequest).build();
        Task<LocationSettingsResponse> checkLocationSettings = LocationServices.getSettingsClient(context).checkLocationSettings(build);
        int i = 0;
        // Wait up to about five seconds for the settings check to finish
        while (!checkLocationSettings.isComplete()) {
            EDebug.l("SCLocationHelper::startWithFusedLocationMethod(): LocationSettings task is working...");
            CommonUtils.sleepQuietly(1000L);
            i++;
            // The counter reaches 6 before the break, so up to six one-second sleeps pass.
            if (i > 5) {
                break;
            }
        }
        try {
            // An unfinished check does not stop the request; updates are still requested.
            if (checkLocationSettings.isComplete()) {
                // getResult rethrows a failed check as ApiException, which is handled below.
                checkLocationSettings.getResult(ApiException.class);
                EDebug.l("SCLocationHelper::startWithFusedLocationMethod(): All location settings are satisfied.");
            } else {
                EDebug.l("@ SCLocationHelper::startWithFusedLocationMethod(): Task not complete. Can't get device settings but let's try to get location...");
            }
            try {
                if (helper.locationThread != null) {
                    helper.locationThread.quit();
                }
                HandlerThread handlerThread = new HandlerThread("SDK_location_helper_request_thread");
                helper.locationThread = handlerThread;
                handlerThread.start();
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                helper.fusedClient = fusedLocationProviderClient;
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, helper.fusedCallback, helper.locationThread.getLooper());
                if (helper.stopped) {
                    helper.stop();
                }
            } catch (Throwable th) {
                EDebug.l(new Exception(th));
                LocationUpdateListener listener4 = helper.locationListener;
                if (listener4 != null) {
                    listener4.onError("FATAL ERROR: " + th.getMessage());
                }
                helper.stop();
            }
        } catch (ApiException e) {
            int statusCode = e.getStatusCode();
            // 6 is the resolvable-settings status and 8502 the unavailable one. Other codes notify
            // no listener but still stop the helper.
            if (statusCode == 6) {
                EDebug.l("@ SCLocationHelper::startWithFusedLocationMethod(): Location settings are not satisfied. But could be fixed");
                LocationUpdateListener listener = helper.locationListener;
                if (listener != null) {
                    listener.onError("Location settings are not satisfied. But could be fixed");
                }
            } else if (statusCode == 8502) {
                EDebug.l("@ SCLocationHelper::startWithFusedLocationMethod(): Location settings are not satisfied. We have no way to fix this");
                LocationUpdateListener listener2 = helper.locationListener;
                if (listener2 != null) {
                    listener2.onError("Location settings are not satisfied. We have no way to fix this");
                }
            }
            helper.stop();
        } catch (Exception e) {
            EDebug.l(e);
            LocationUpdateListener listener3 = helper.locationListener;
            if (listener3 != null) {
                listener3.onError("FATAL ERROR: " + e.getMessage());
            }
            helper.stop();
        }
    }

    public static void onNewLocation(LocationHelper2 helper, Location location) {
        // Locked on the helper so that saving, lastLocation and the callback happen as one step
        // per fix.
        synchronized (helper) {
            PreferencesStore.getInstance(helper.context).saveLocation(location);
            EDebug.l("==== NEW LOCATION! ====");
            EDebug.l("Location -> " + location);
            // The measurement runs on a fresh thread so the listener is not held up.
            new Thread(new WifiLocationStoreTask(helper, false, location, 1)).start();
            helper.lastLocation = location;
            LocationUpdateListener listener = helper.locationListener;
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    @Override
    public final void onEvent(LocationResultCallback callback2) {
        EDebug.l("SCLocationHelper:requestOneTimeLocation()");
        this.callback = callback2;
        // A one-time request reuses schedule with a 2000 ms interval, with a handler bound to this
        // helper.
        schedule(2000L, new LocationCallbackHandler(this));
    }

    public final Location getLastKnownLocation(Context context) {
        PreferencesStore instance = PreferencesStore.getInstance(context);
        Location location;
        try {
            String stringPref = instance.getStringPref("SPROBE_LOCATION_LAT_KEY", null);
            String stringPref2 = instance.getStringPref("SPROBE_LOCATION_LON_KEY", null);
            String stringPref3 = instance.getStringPref("SPROBE_LOCATION_ACC_KEY", null);
            String stringPref4 = instance.getStringPref("SPROBE_LOCATION_PROVIDER_KEY", null);
            String stringPref5 = instance.getStringPref("SPROBE_LOCATION_TIME_KEY", null);
            // All five stored values must be present. A parse failure is logged and yields null.
            if (stringPref != null && stringPref2 != null && stringPref3 != null &&
                    stringPref4 != null &&
                    stringPref5 != null) {
                location = new Location(stringPref4);
                location.setLatitude(Double.parseDouble(stringPref));
                location.setLongitude(Double.parseDouble(stringPref2));
                location.setAccuracy(Float.parseFloat(stringPref3));
                location.setTime(Long.parseLong(stringPref5));
            } else {
                location = null;
            }
        } catch (Throwable th) {
            PreferencesStore.logError(th);
            location = null;
        }
        // Even a stored fix is returned only if it passes the accuracy and interval limits.
        return LocationUtils.isRecentAndAccurate(location, this.accuracy, this.intervalMs) ? location : null;
    }
}
