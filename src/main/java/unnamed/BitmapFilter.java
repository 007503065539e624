/*
 * Contract for a named bitmap transformation that returns a pooled resource and a key for it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapFilter {
    ResourceReference apply(Bitmap bitmap, BitmapPoolBase pool);
    FilterKey createKey();
    String getName();
}
