package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Every callback is a no-op, for places that need a LocationListener but ignore its updates.
 */
public final class EmptyLocationListener implements LocationListener {
    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
