/*
 * Keeps a pool of Allocation slots measured in 65536-byte units and shrinks the pool when the
 * target size drops. setTargetSize records the new target and calls trim only when the new target
 * is smaller than the old one; trim then nulls every slot beyond what the target needs.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocation;

import java.util.Arrays;

public final class ByteArrayAllocator {
    public final boolean allowsTrim;
    public final int allocationSize;
    public Allocation[] allocations;
    public int writeIndex;
    public int targetSize;
    public int reservedCount;

    public ByteArrayAllocator() {
        boolean allowsTrim = true;
        Assertions.checkArgument(true);
        Assertions.checkArgument(true);
        this.allowsTrim = allowsTrim;
        this.allocationSize = 65536;
        this.writeIndex = 0;
        this.allocations = new Allocation[100];
    }

    public final synchronized void setTargetSize(int targetSize) {
        boolean needsTrim = targetSize < this.targetSize;
        this.targetSize = targetSize;
        if (needsTrim) {
            this.trim();
        }
    }

    public final synchronized void trim() {
        // Slots kept are ceil(targetSize / 65536) minus reservedCount, floored at 0. For example,
        // a target of 200000 with 1 reserved slot gives 4 - 1 = 3 slots kept.
        int targetSize = Math.max(0, Util.ceilDivide(this.targetSize, this.allocationSize) - this.reservedCount);
        if (targetSize >= this.writeIndex) {
            return;
        }
        Arrays.fill(this.allocations, targetSize, this.writeIndex, null);
        this.writeIndex = targetSize;
    }
}
