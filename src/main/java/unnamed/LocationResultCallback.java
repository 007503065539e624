package unnamed;

import android.location.Location;

import com.bradania.android.sdk.Public.EDebug;

/**
 * Puts a one-time location into the first slot of the array its caller waits on
 * (AkamaiLatencyTest.sendToLogA polls the slot); an error leaves the slot empty.
 */
public final class LocationResultCallback implements LocationCallback3 {
    public final Location[] target;

    public LocationResultCallback(Location[] target) {
        this.target = target;
    }

    @Override
    public void onError(String message) {
        EDebug.l("AkamaiTest::requestOneTimeLocation:onFailed(): " + message);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.target[0] = location;
    }
}
