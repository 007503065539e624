package unnamed;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.Context.LOCATION_SERVICE;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Custom location finder.
 */
public final class LocationFinder {
    /**
     * Volatile so a thread that reads a non-null instance also sees its context field set.
     */
    public static volatile LocationFinder instance;
    public Context context;

    /**
     * Getting location age in seconds.
     *
     * @param location location instance
     * @return age in seconds / 0 if location is null
     */
    public static long getLocationAgeSeconds(Location location) {

        // A null location reports age 0, the same as a brand-new fix.
        if (location == null) return 0;

        long age;
        // Prefer the monotonic elapsed-realtime clock, which wall-clock changes don't affect. A
        // value of 0 means it is unset, so fall back to the wall clock. For example, a fix stamped
        // 5,000,000,000 ns before now gives 5000 ms.
        if (location.getElapsedRealtimeNanos() != 0)
            age = TimeUnit.MILLISECONDS.convert(
                    SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
        else
            age = System.currentTimeMillis() - location.getTime();

        // Integer division truncates, so 1999 ms reports 1 second.
        return age / 1000; // seconds
    }

    /**
     * Getting instance for initialized LocationFinder
     *
     * @param context current context
     * @return LocationFinder
     */
    public static LocationFinder getInstance(Context context) {
        if (LocationFinder.instance == null) {
            synchronized (LocationFinder.class) {
                if (LocationFinder.instance == null) {
                    // Keeps only the application context, so the process-wide singleton holds no
                    // activity.
                    context = context.getApplicationContext();
                    LocationFinder finder = new LocationFinder();
                    finder.context = context;
                    LocationFinder.instance = finder;
                }
            }
        }

        return LocationFinder.instance;
    }

    /**
     * Getting a recent last known location.
     *
     * @param minAccuracy search least accuracy (meters)
     * @param maxAge      maximum location age (millis)
     * @return found location or null
     */
    public final Location findRecentLocation(int minAccuracy, long maxAge) {
        Context context = this.context;

        // Either fine or coarse permission is enough. Null is returned only when both checks are
        // non-zero.
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != 0 &&
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != 0)
            return null;

        // try get location from native location providers (gps,network..)
        LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {

            // get current location from each provider
            List<String> providers = locationManager.getAllProviders();
            List<Location> lastLocations = new ArrayList<>();
            // A provider with no fix adds null. Nulls stay in the list and are skipped below.
            for (String provider : providers)
                lastLocations.add(locationManager.getLastKnownLocation(provider));

            // find best location (based on provider accuracy & age)
            Location bestLocation = null;
            for (Location location : lastLocations) {
                if (location == null) continue;

                // Age here is in milliseconds to match maxAge, unlike getLocationAgeSeconds.
                long age;
                if (location.getElapsedRealtimeNanos() != 0)
                    age = TimeUnit.MILLISECONDS.convert(SystemClock.elapsedRealtimeNanos() -
                            location.getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
                else
                    age = System.currentTimeMillis() - location.getTime();

                // Smaller accuracy values mean a tighter radius. Age must be strictly below
                // maxAge. On equal accuracy the earlier provider is kept.
                if (location.getAccuracy() <= minAccuracy
                        && age < maxAge
                        && (bestLocation == null || bestLocation.getAccuracy() > location.getAccuracy()))

                    bestLocation = location;
            }

            return bestLocation;
        }

        return null;
    }

    /**
     * Getting current location.
     * Note: this method blocks while waiting for location updates
     *
     * @return location fix
     */
    public final Location requestFreshLocation(int minAccuracy, int maxAccuracy, long requestTimeout, long maxAge) {
        Context context = this.context;

        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != 0 &&
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != 0)
            return null;

        // Without Play Services, falls back to the freshest last-known fix with no accuracy or age
        // limit.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS)
            return getBestLastKnownLocation();

        Location location = null;
        // Filled by the callback. A value in slot 0 ends the wait below. Slot 1 is used only when
        // slot 0 stays empty.
        final Location[] targetArray = new Location[]{null, null};

        try {
            // check current location
            Location recentLocation = findRecentLocation(minAccuracy, maxAge);
            // A stored fix within limits returns before any update request or thread is started.
            if (recentLocation != null)
                return recentLocation;

            // request to get new location
            LocationRequest locationRequest = new LocationRequest.Builder(100L)
                    .setIntervalMillis(2000)
                    .setDurationMillis(requestTimeout)
                    .setMaxUpdateAgeMillis(maxAge)
                    .build();

            // location listener
            FreshLocationCallback locationListener = new FreshLocationCallback(minAccuracy, targetArray, maxAccuracy);

            // Updates arrive on this thread's looper, so the current thread can block in the sleep
            // loop.
            HandlerThread ht = new HandlerThread("LocationManager"); //NON-NLS
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
            {
                ht.start();
                client.requestLocationUpdates(locationRequest, locationListener, ht.getLooper());

                long waitTick = 100;
                // Polls in 100 ms steps: a 5000 ms timeout allows 50 sleeps. A timeout under 100
                // ms allows none.
                for (long remainWait = requestTimeout / waitTick; (remainWait > 0) && (targetArray[0] == null); remainWait--) {
                    CommonUtils.sleepQuietly(waitTick);
                }

                ht.quit();
            }
            client.removeLocationUpdates(locationListener);
        } catch (Exception ex) {
            // Failures are only logged. Whatever the callback already stored is still used below.
            EDebug.l(ex);
        }

        // pick best
        location = targetArray[0] != null ? targetArray[0] : targetArray[1] != null ? targetArray[1] : findRecentLocation(maxAccuracy, maxAge);

        // if WiFi connected save location for future use
        if (CommonUtils.isWifiConnected(context))
            if (location != null)
                LocationUtils.storeWifiLocation2(context, location);
                // if fail to get location we can try using last known location if exists
            else {
                // This else pairs with the location check, so the stored location is read only
                // while Wi-Fi is connected.
                Location lastLocation = LocationUtils.getStoredLocation(context);
                if (lastLocation != null)
                    location = lastLocation;
            }

        // May be null when every source fails.
        return location;
    }

    /**
     * Getting current location.
     *
     * @return current location (latitude & longitude) or null.
     */
    public final Location getBestLastKnownLocation() {
        // On Wi-Fi the stored location wins. Otherwise the youngest provider fix is chosen,
        // ignoring accuracy.
        Context context = this.context;
        // check if granted location permissions
        if ((ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != 0) && (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != 0)) {
            return null;
        }

        // check if WiFi connected
        if (CommonUtils.isWifiConnected(context)) {
            Location location = LocationUtils.getStoredLocation(context);
            if (location != null) {
                return location;
            }
        }

        // try get location from native location providers (gps,network..)
        LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {

            // get current location from each provider
            List<String> providers = locationManager.getAllProviders();
            List<Location> lastLocations = new ArrayList<>();
            for (String provider : providers) {
                lastLocations.add(locationManager.getLastKnownLocation(provider));
            }

            // find best location (based on age)
            Location bestLocation = null;
            for (Location location : lastLocations) {
                if (location != null) {
                    // Ages compare in whole seconds, so fixes within the same second keep the
                    // earlier provider.
                    if (bestLocation == null || getLocationAgeSeconds(bestLocation) > getLocationAgeSeconds(location)) {
                        bestLocation = location;
                    }
                }
            }

            // A fused fix is restamped as now. A zero elapsed time makes getLocationAgeSeconds use
            // the wall clock, so its age reads about 0. The returned object is changed in place.
            if (bestLocation != null && "fused".equals(bestLocation.getProvider())) {
                bestLocation.setTime(System.currentTimeMillis());
                bestLocation.setElapsedRealtimeNanos(0);
            }

            return bestLocation;
        }

        return null;
    }
}
