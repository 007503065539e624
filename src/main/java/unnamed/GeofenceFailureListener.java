package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.bradania.android.sdk.Public.EDebug;

/**
 * Logs a failed registration of the big-area geofence. Nothing is stored, so the big area stays
 * unregistered until the next attempt.
 */
public final class GeofenceFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception exception) {
        EDebug.l("GeofenceHelper::registerBigGeofence::onFailure: " + exception.getMessage());
    }
}
