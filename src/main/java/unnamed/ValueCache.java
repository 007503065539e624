package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;

/**
 * A memory cache of closeable references.
 */
public interface ValueCache {
    CloseableReference get(Object key);

    CloseableReference putCached(Object key, CloseableReference value);

    int sizeOf(Predicate key);

    boolean containsKey(CacheKey key);
}
