/*
 * Immutable record of a start and end, an index map and a mode.
 */
package unnamed;

import android.util.SparseIntArray;

import com.google.common.base.Preconditions;

public final class IdRange {
    public final int end;

    public final SparseIntArray indexMap;

    public final int mode;

    public final int start;

    public IdRange(int i, int i2, SparseIntArray sparseIntArray, int i3) {
        boolean z = false;
        // start must be at least 0 and end at least start: (3, 3) passes, while (5, 4) or (-1, 2)
        // throws IllegalArgumentException.
        if (i >= 0 && i2 >= i) {
            z = true;
        }
        Preconditions.checkArgument(z);
        this.start = i;
        this.end = i2;
        this.indexMap = sparseIntArray;
        this.mode = i3;
    }
}
