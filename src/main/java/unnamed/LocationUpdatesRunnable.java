package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.bradania.android.sdk.Public.EDebug;

/**
 * The location helpers' periodic-update start, moved out of the merged LocationRunnable with its
 * kind numbers: 3 for LocationHelper (LocationManager GPS and network providers) and 4 for
 * PassiveLocationHelper (fused no-power updates, or the passive provider without Play services).
 * target is the helper, payload the LocationCallback3 that gets the fixes, delayMillis the
 * update interval.
 */
public final class LocationUpdatesRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;
    public final long delayMillis;

    public LocationUpdatesRunnable(Object target, Object payload, long delayMillis, int type) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 3:
                final LocationHelper helper = (LocationHelper) this.target;
                try {
                    EDebug.l("SCOldLocationManagerHelper::requestPeriodicLocation()");
                    helper.listener = ((LocationCallback3) this.payload);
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
                final PassiveLocationHelper tracker = (PassiveLocationHelper) this.target;
                tracker.subscriber = ((LocationCallback3) this.payload);
                // Needs both permission and enabled location services. With Play services it uses
                // the fused client on a dedicated thread. Otherwise it uses LocationManager's
                // passive provider with a 5 m minimum distance.
                if (LocationUtils.hasLocationPermission(tracker.context) && LocationUtils.isLocationEnabled(tracker.context)) {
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

                        // This thread has no looper, so the fixes are delivered on the main one.
                        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, this.delayMillis, 5.0F, tracker.locationListener, Looper.getMainLooper());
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
