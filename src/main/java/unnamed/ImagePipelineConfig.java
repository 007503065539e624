/*
 * Builds the size settings for four byte pools. Each pool is an IdRange built from two sizes, a
 * SparseIntArray that maps bucket sizes to counts, and a limit, and each is paired with a tracker
 * taken from a shared getInstance(). The small pool's sizes scale with the heap limit that the
 * runtime reports.
 */
package unnamed;

import android.util.SparseIntArray;

public final class ImagePipelineConfig {

    public final IdRange encodedMemoryPool;
    public final CommandExecutor encodedMemoryPoolTracker;
    public final IdRange memoryPool;
    public final PoolConfigBundle memoryPoolTracker;
    public final IdRange smallPool;
    public final CommandExecutor smallPoolTracker;
    public final IdRange tinyPool;
    public final CommandExecutor tinyPoolTracker;
    public final String cacheKeyPrefix;
    public final int maxSizeBytes;

    public ImagePipelineConfig(EnumLabel enumLabel) {
        Assertions2.check();
        this.encodedMemoryPool = DefaultChunkPoolSizes.create();
        this.encodedMemoryPoolTracker = CommandExecutor.getInstance();
        int bucketCount = PoolLimits.bucketCount;
        // With a bucketCount of 2, this is 8388608, the size of two of the largest 4 MiB buckets.
        int maxSize = bucketCount * 4194304;
        SparseIntArray buckets = new SparseIntArray();
        // One bucket per power-of-two size from 128 KiB to 4 MiB
        for (int size = 131072; size <= 4194304; size *= 2) {
            buckets.put(size, bucketCount);
        }
        int poolLimit = PoolLimits.bucketCount;
        this.memoryPool = new IdRange(4194304, maxSize, buckets, poolLimit);

        this.memoryPoolTracker = PoolConfigBundle.getInstance();
        SparseIntArray smallBuckets = new SparseIntArray();
        smallBuckets.put(1024, 5);
        smallBuckets.put(2048, 5);
        smallBuckets.put(4096, 5);
        smallBuckets.put(8192, 5);
        smallBuckets.put(16384, 5);
        smallBuckets.put(32768, 5);
        smallBuckets.put(65536, 5);
        smallBuckets.put(131072, 5);
        smallBuckets.put(262144, 2);
        smallBuckets.put(524288, 2);
        smallBuckets.put(1048576, 2);
        // maxMemory returns Long.MAX_VALUE when the runtime sets no limit, so it is capped at
        // Integer.MAX_VALUE before the int cast. Example: a 256 MiB heap is at least 32 MiB and
        // gives 12582912 (12 MiB), while a heap below 16 MiB would give 3145728.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int maxPoolSize = maxMemory < 16777216 ? 3145728 : maxMemory < 33554432 ? 6291456 : 12582912;

        int maxMemory2 = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        // Dividing by 4 before multiplying by 3 keeps the product within int range even at the
        // cap. A 256 MiB heap gives 201326592 (192 MiB), and a 12 MiB heap gives half of itself, 6
        // MiB.
        this.smallPool = new IdRange(maxPoolSize, (maxMemory2 < 16777216 ? maxMemory2 / 2 : (maxMemory2 / 4) * 3), smallBuckets, -1);
        this.smallPoolTracker = CommandExecutor.getInstance();
        SparseIntArray tinyBuckets = new SparseIntArray();
        tinyBuckets.put(16384, 5);
        // 81920 is five 16384-byte buckets, which matches the single bucket entry.
        this.tinyPool = new IdRange(81920, 1048576, tinyBuckets, -1);
        this.tinyPoolTracker = CommandExecutor.getInstance();
        this.cacheKeyPrefix = "legacy";
        this.maxSizeBytes = 4194304;
        Assertions2.check();
    }
}
