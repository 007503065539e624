package unnamed;

import android.location.Location;
import android.os.Message;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;

/**
 * The passive service's location listener (kind 23): each fix from its location helper, the
 * stored location or a requested one is kept as the service's last location and handed to the
 * worker thread (what == 1, the Location as obj), which measures with it.
 */
public final class LocationCallbackImpl implements LocationCallback3 {
    public final PassiveMeasurementsService service;
    public final int kind;

    public LocationCallbackImpl(PassiveMeasurementsService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public void handleLocation(Location location) {
        if (location == null) {
            return;
        }
        service.lastLocation = location;
        PassiveMeasurementThread thread = service.serviceHandler;
        if (thread != null && thread.handler != null) {
            thread.handler.sendMessage(Message.obtain(null, 1, location));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        handleLocation(location);
    }

    @Override
    public void onError(String message) {
        EDebug.l("PassiveMeasurementsService::onLocationError: " + message);
    }
}
