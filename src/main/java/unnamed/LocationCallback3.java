/*
 * Receives each new location, or an error message when updates fail.
 */
package unnamed;

import android.location.Location;

public interface LocationCallback3 {
    void onError(String str);

    void onLocationChanged(Location location);
}
