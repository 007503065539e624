/*
 * Supplies an elapsed time as a long for a given Context.
 */
package unnamed;

import android.content.Context;

public interface UptimeProvider {
    long getElapsedTime(Context context);
}
