package unnamed;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;

import com.bradania.android.sdk.Public.EDebug;

/**
 * OutdoorDetectionService's GPS status listener below API 30. Each satellite-status event takes
 * the speed of the last GPS fix and scores the current GpsStatus.
 */
public final class GpsStatusListener implements GpsStatus.Listener {
    public final OutdoorDetectionService service;

    public GpsStatusListener(OutdoorDetectionService service) {
        this.service = service;
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            return;
        }
        try {
            LocationManager locationManager = service.locationManager;
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                service.speed = location.getSpeed();
            }
            GpsStatus status = locationManager.getGpsStatus(null);
            if (status != null) {
                OutdoorDetectionService.processGpsStatus(service, status);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
