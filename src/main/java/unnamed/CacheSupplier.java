/*
 * Builds a BoundedCache sized from the JVM's maximum heap, with a five-minute timeout (300000 ms).
 * The heap limit is read fresh on every get(), so each call returns a new cache.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class CacheSupplier implements ValueSupplier {
    public static final long timeoutMillis = TimeUnit.MINUTES.toMillis(5L);

    @Override
    public final Object get() {
        Runtime runtime = Runtime.getRuntime();
        // The long heap limit is capped at Integer.MAX_VALUE before the int cast, so a heap over 2
        // GiB reads as 2147483647 rather than wrapping to a negative number.
        int maxMemory = (int) Math.min(runtime.maxMemory(), 2147483647L);
        int memAdjusted;
        // Under 16 MiB of heap gives 1 MiB, under 32 MiB gives 2 MiB, and anything larger gives 4
        // MiB. For example, a 24 MiB heap gives 2097152.
        if (maxMemory < 16777216) {
            memAdjusted = 1048576;
        } else if (maxMemory < 33554432) {
            memAdjusted = 2097152;
        } else {
            memAdjusted = 4194304;
        }
        // The chosen size is passed in three positions, and one eighth of it in the last one; for
        // 4194304 that is 524288.
        return new BoundedCache(memAdjusted, Integer.MAX_VALUE, memAdjusted, timeoutMillis, memAdjusted / 8);
    }

}
