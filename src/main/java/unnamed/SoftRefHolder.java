package unnamed;

import java.lang.ref.SoftReference;

/**
 * A soft reference that can be replaced once it is cleared. It starts empty.
 */
public final class SoftRefHolder {
    public volatile SoftReference ref = new SoftReference<>(null);
}
