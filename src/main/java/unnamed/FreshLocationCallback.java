package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Collects fused location updates for LocationFinder.requestFreshLocation: a fix at least as
 * accurate as minAccuracy (metres) goes to target[0], which ends the caller's wait; a fix within
 * maxAccuracy is kept in target[1] as the fallback.
 */
public final class FreshLocationCallback extends LocationCallback {
    private final int minAccuracy;
    private final Location[] target;
    private final int maxAccuracy;

    public FreshLocationCallback(int minAccuracy, Location[] target, int maxAccuracy) {
        this.minAccuracy = minAccuracy;
        this.target = target;
        this.maxAccuracy = maxAccuracy;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        for (Location location : result.getLocations()) {
            if (location == null || !location.hasAccuracy()) {
                continue;
            }
            if (location.getAccuracy() <= this.minAccuracy) {
                this.target[0] = location;
                return;
            }
            if (location.getAccuracy() <= this.maxAccuracy
                    && (this.target[1] == null || location.getAccuracy() < this.target[1].getAccuracy())) {
                this.target[1] = location;
            }
        }
    }
}
