/*
 * Pairs a ConfigProvider with a new, empty HashMap and an enabled flag that starts true and, being
 * final, stays true.
 */
package unnamed;

import java.util.HashMap;

public final class ScopedMapHolder {
    public final HashMap entries;
    public final boolean enabled;
    public final ConfigProvider provider;

    public ScopedMapHolder(ConfigProvider configProvider) {
        this.entries = new HashMap();
        this.enabled = true;
        this.provider = configProvider;
    }
}
