package unnamed;

import android.location.LocationManager;
import android.os.Build;

/**
 * Runs on the main thread for OutdoorDetectionService.start(). kind 19 registers the satellite
 * listener (the GNSS callback from API 30, the GpsStatus listener before) and GPS location updates
 * with the empty listener, which keep the GPS engine reporting satellites. stop() removes all
 * three.
 */
public final class OutdoorDetectionTask implements Runnable {
    public final Object target;
    public final int kind;

    public OutdoorDetectionTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 19: {
                OutdoorDetectionService service = (OutdoorDetectionService) this.target;
                LocationManager locationManager = service.locationManager;
                if (Build.VERSION.SDK_INT >= 30) {
                    locationManager.registerGnssStatusCallback(service.gnssStatusCallback);
                } else {
                    locationManager.addGpsStatusListener(service.gpsStatusListener);
                }
                // One update per second, whatever the distance moved.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0F, service.locationListener);
                return;
            }
            default:
                throw new IllegalStateException("OutdoorDetectionTask: no branch for kind " + this.kind);
        }
    }
}
