/*
 * Immutable map from long keys to objects, held as two parallel arrays sorted by key. indexOfKey
 * binary-searches the first size keys. put never mutates: it builds a new instance that leaves out
 * null-valued slots and inserts the new pair in key order.
 */
package unnamed;

public final class LongSparseArray2 {
    /**
     * Number of leading slots searched by indexOfKey; put creates arrays of exactly this length.
     */
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public LongSparseArray2(int i, long[] jArr, Object[] objArr) {
        this.size = i;
        this.keys = jArr;
        this.values = objArr;
    }

    // Binary search over the sorted keys; a missing key yields -(insertion point + 1).
    public final int indexOfKey(long j) {
        int i;
        int i2 = this.size - 1;
        // An empty map returns -1, which encodes insertion point 0.
        if (i2 == -1) {
            return -1;
        }
        long[] jArr = this.keys;
        int i3 = 0;
        if (i2 != 0) {
            while (i3 <= i2) {
                int i4 = (i3 + i2) >>> 1;
                // Only the sign of the difference drives the search: negative moves right,
                // positive moves left, and zero is a hit.
                long j2 = jArr[i4] - j;
                if (j2 < 0) {
                    i3 = i4 + 1;
                } else {
                    if (j2 <= 0) {
                        return i4;
                    }
                    i2 = i4 - 1;
                }
            }
            return ~i3;
        }
        // Single-key case without the loop. With keys [5], looking up 7 gives -2 (insert at 1) and
        // looking up 3 gives -1 (insert at 0).
        long j3 = jArr[0];
        if (j3 == j) {
            return 0;
        }
        if (j3 < j) {
            i = -2;
        } else {
            i = -1;
        }
        return i;
    }

    // Returns a new array holding the non-null entries plus the given key in sorted position.
    public final LongSparseArray2 put(long j, Object obj) {
        long[] jArr;
        int i5;
        Object[] objArr = this.values;
        int i = 0;
        // Counts non-null values across the whole values array, not just the first size slots, to
        // size the result.
        for (Object obj2 : objArr) {
            if (obj2 != null) {
                i++;
            }
        }
        int i2 = i + 1;
        long[] jArr2 = new long[i2];
        Object[] objArr2 = new Object[i2];
        // Example: keys [1,3,5] with non-null values and put(4): i=3 and i2=4. The loop copies 1
        // and 3, meets 5>4, writes 4 at index 2 and breaks with i4=2. The tail loop then copies 5,
        // giving [1,3,4,5].
        if (i2 > 1) {
            int i3 = 0;
            int i4 = 0;
            while (true) {
                jArr = this.keys;
                i5 = this.size;
                if (i3 >= i2 || i4 >= i5) {
                    break;
                }
                long j2 = jArr[i4];
                Object obj3 = objArr[i4];
                if (j2 > j) {
                    jArr2[i3] = j;
                    objArr2[i3] = obj;
                    i3++;
                    break;
                }
                if (obj3 != null) {
                    jArr2[i3] = j2;
                    objArr2[i3] = obj3;
                    i3++;
                }
                i4++;
            }
            // The scan reached the end without finding a larger key, so the new pair goes in the
            // last slot, index i.
            if (i4 == i5) {
                jArr2[i] = j;
                objArr2[i] = obj;
            } else {
                while (i3 < i2) {
                    long j3 = jArr[i4];
                    Object obj4 = objArr[i4];
                    if (obj4 != null) {
                        jArr2[i3] = j3;
                        objArr2[i3] = obj4;
                        i3++;
                    }
                    i4++;
                }
            }
        } else {
            // With no non-null values left, the result holds only the new pair.
            jArr2[0] = j;
            objArr2[0] = obj;
        }
        return new LongSparseArray2(i2, jArr2, objArr2);
    }
}
