package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The cached results of one class, keyed by its wrapped type-argument list.
 */
public final class TypeArgumentCacheEntry {
    public final ConcurrentHashMap results = new ConcurrentHashMap();
}
