package unnamed;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;

import com.bradania.android.sdk.Public.EDebug;

/**
 * OutdoorDetectionService's satellite callback from API 30. The scoring reads a GpsStatus, so each
 * update takes the speed of the last GPS fix and scores a GpsStatus built from the update's own
 * GnssStatus, which apps targeting API 31 and up can still do.
 */
public final class GnssStatusCallback extends GnssStatus.Callback {
    public final OutdoorDetectionService service;

    public GnssStatusCallback(OutdoorDetectionService service) {
        this.service = service;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus gnssStatus) {
        try {
            LocationManager locationManager = service.locationManager;
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                service.speed = location.getSpeed();
            }
            GpsStatus status = GpsStatus.create(gnssStatus, 0);
            if (status != null) {
                OutdoorDetectionService.processGpsStatus(service, status);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
