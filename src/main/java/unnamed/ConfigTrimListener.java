/*
 * Empties the owner's cache on every configuration change, low-memory signal and trim request,
 * whatever the trim level. Each clear holds the owner's monitor, so it cannot interleave with
 * other code synchronized on that owner.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class ConfigTrimListener implements ComponentCallbacks2 {
    public final MemoryCacheOwner owner;

    public ConfigTrimListener(MemoryCacheOwner memoryCacheOwner) {
        this.owner = memoryCacheOwner;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        MemoryCacheOwner owner = this.owner;
        synchronized (owner) {
            owner.cache.clear();
        }
    }

    @Override
    public final void onLowMemory() {
        MemoryCacheOwner owner = this.owner;
        synchronized (owner) {
            owner.cache.clear();
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        MemoryCacheOwner owner = this.owner;
        synchronized (owner) {
            owner.cache.clear();
        }
    }
}
