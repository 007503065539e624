package unnamed;

import android.location.Location;

/**
 * A location helper's one-time request (PlaybackController3.onEvent): the first fix or error goes
 * to the caller's callback, then the helper's updates stop.
 */
public final class OneTimeLocationRelay implements LocationCallback3 {
    public final PlaybackController3 helper;
    public final LocationCallback3 callback;

    public OneTimeLocationRelay(PlaybackController3 helper, LocationCallback3 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
        helper.stop();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationChanged(location);
        }
        helper.stop();
    }
}
