/*
 * Contract taking an AssetManager and a path and returning a CancellableCall.
 */
package unnamed;

import android.content.res.AssetManager;

public interface TypefaceLoader {
    CancellableCall loadTypeface(AssetManager assetManager, String path);
}
