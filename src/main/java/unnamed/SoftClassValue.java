/*
 * On the first lookup for a class, creates a cache entry holding an empty soft reference, which
 * ClassValue then keeps for that class.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftClassValue extends java.lang.ClassValue {
    @Override
    public final java.lang.Object computeValue(java.lang.Class type) {
        SharedHelpers.checkParameterNotNull(type, "type");
        SoftCacheEntry entry = new SoftCacheEntry();
        entry.reference = new SoftReference<>(null);
        return entry;
    }
}
