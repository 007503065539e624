/*
 * Open-addressing set of primitive long values built on androidx.collection's scatter-map helpers.
 * A control array packs one byte per slot, eight to a long, beside a parallel slots array of
 * values. Lookups test eight control bytes at once with word-wide bit tricks, stepping through the
 * table in growing strides. equals, hashCode and toString walk the control words and visit only
 * full slots.
 */
package unnamed;

import androidx.collection.ScatterMapKt;
import androidx.collection.internal.ContainerHelpersKt;
import androidx.collection.internal.RuntimeHelpersKt;
import java.util.Arrays;

public final class LongHashSet {
    /**
     * 0x80 marks an empty slot, a byte below 0x80 a full slot holding seven hash bits, and 0xFF
     * the end; byte k sits in word k >> 3, lowest byte first.
     */
    public long[] control;
    /**
     * Slot count, also used as the probe mask through & capacity; at least 7 once allocated and 0
     * otherwise.
     */
    public int capacity;
    public int growthLimit;
    public long[] slots;
    public int size;

    public LongHashSet(int i) {
        long[] jArr = ScatterMapKt.EmptyGroup;
        this.control = jArr;
        this.slots = ContainerHelpersKt.EMPTY_LONGS;
        if (i < 0) {
            RuntimeHelpersKt.throwIllegalArgumentException("Capacity must be a positive value.");
            throw null;
        }
        allocateSlots(ScatterMapKt.unloadedCapacity(i));
    }

    public final boolean containsValue(long j) {
        // Multiplies, then folds the low half into the high half; the low seven bits become the
        // control tag and the bits above them pick the start slot.
        int hash = Long.hashCode(j) * -862048943;
        int spread = hash ^ (hash << 16);
        int hashLow = spread & 0x7f;
        int m = this.capacity;
        int i = (spread >>> 7) & m;
        int i2 = 0;
        while (true) {
            long[] jArr = this.control;
            int i3 = i >> 3;
            // An unaligned start takes its high bytes from the next word; the sign-derived mask
            // zeroes that part when this shift is 0, since Java would turn a 64-bit shift into no
            // shift.
            int i4 = (i & 7) << 3;
            // Eight control bytes starting at the probe position
            long j2 = (jArr[i3] >>> i4) | ((jArr[i3 + 1] << (64 - i4)) & ((-((long) i4)) >> 63));
            long j3 = (hashLow * 72340172838076673L) ^ j2;
            // Matching bytes become zero after the XOR, and this zero-byte test sets their high
            // bits; a stray hit is filtered by comparing the stored value below.
            long j4 = (~j3) & (j3 - 72340172838076673L) & (-9187201950435737472L);
            while (j4 != 0) {
                int slot = (i + (Long.numberOfTrailingZeros(j4) >> 3)) & m;
                if (this.slots[slot] == j) {
                    return slot >= 0;
                }
                j4 &= j4 - 1;
            }
            // An empty slot in the group ends the probe sequence
            if ((j2 & ((~j2) << 6) & (-9187201950435737472L)) != 0) {
                return false;
            }
            // Strides grow by 8 each round, so probes visit start, +8, +24, +48 and so on, masked
            // to the table.
            i2 += 8;
            i = m & (i + i2);
        }
    }

    /**
     * Uses the same probe order to find the first 0x80 byte; full slots and the sentinel never
     * match, and it loops until one is found, so an empty slot must exist.
     */
    public final int findEmptySlot(int i) {
        long[] jArr = this.control;
        int m = this.capacity;
        int i2 = i & m;
        int i3 = 0;
        while (true) {
            int i4 = i2 >> 3;
            int i5 = (i2 & 7) << 3;
            long j = (jArr[i4] >>> i5) | ((jArr[i4 + 1] << (64 - i5)) & ((-((long) i5)) >> 63));
            long j2 = j & (~(j << 7)) & (-9187201950435737472L);
            if (j2 != 0) {
                return m & (i2 + (Long.numberOfTrailingZeros(j2) >> 3));
            }
            i3 += 8;
            i2 = m & (i2 + i3);
        }
    }

    public final void allocateSlots(int i) {
        int c = i > 0 ? Math.max(7, ScatterMapKt.normalizeCapacity(i)) : 0;
        this.capacity = c;
        long[] jArr;
        if (c == 0) {
            jArr = ScatterMapKt.EmptyGroup;
        } else {
            // Words for the slots, the sentinel and a spare for unaligned reads: 7 slots give ((7
            // + 15) & -8) >> 3 = 2 longs, and 15 slots give 3.
            jArr = new long[((c + 15) & (-8)) >> 3];
            // Every control byte starts as empty (0x80)
            Arrays.fill(jArr, -9187201950435737472L);
        }
        this.control = jArr;
        // Sentinel byte (0xFF) right after the last slot
        int i2 = c >> 3;
        long j = jArr[i2];
        long j2 = 255L << ((c & 7) << 3);
        jArr[i2] = (j & (~j2)) | j2;
        this.growthLimit = ScatterMapKt.loadedCapacity(this.capacity) - this.size;
        this.slots = new long[c];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongHashSet)) {
            return false;
        }
        LongHashSet longHashSet = (LongHashSet) obj;
        // With equal sizes, finding every value of this set in the other is enough, so only one
        // direction is checked.
        if (longHashSet.size != this.size) {
            return false;
        }
        long[] jArr = this.slots;
        long[] jArr2 = this.control;
        int length = jArr2.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr2[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // 8 bytes for each word before the last and 7 for the last, since the shifted
                    // term is 1 only when i equals length.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A byte below 128 marks a full slot, whose value sits at slots[word * 8 +
                        // byte].
                        if ((255 & j) < 128 && !longHashSet.containsValue(jArr[(i << 3) + i3])) {
                            return false;
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums Long.hashCode of every stored value with int wrap-around, so slot order does not
        // matter and equal sets hash alike.
        long[] jArr = this.slots;
        long[] jArr2 = this.control;
        int length = jArr2.length - 2;
        if (length >= 0) {
            int i2 = 0;
            int i3 = 0;
            while (true) {
                long j = jArr2[i2];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i4 = 8 - ((~(i2 - length)) >>> 31);
                    for (int i5 = 0; i5 < i4; i5++) {
                        if ((255 & j) < 128) {
                            i3 += Long.hashCode(jArr[(i2 << 3) + i5]);
                        }
                        j >>= 8;
                    }
                    if (i4 != 8) {
                        return i3;
                    }
                }
                if (i2 == length) {
                    return i3;
                }
                i2++;
            }
        } else {
            return 0;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        long[] jArr = this.slots;
        long[] jArr2 = this.control;
        int length = jArr2.length - 2;
        if (length >= 0) {
            int i2 = 0;
            int i3 = 0;
            while (true) {
                long j = jArr2[i2];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i4 = 8 - ((~(i2 - length)) >>> 31);
                    for (int i5 = 0; i5 < i4; i5++) {
                        if ((255 & j) < 128) {
                            long j2 = jArr[(i2 << 3) + i5];
                            if (i3 == -1) {
                                sb.append((CharSequence) "...");
                                String sb2 = sb.toString();
                                Zy0.p(sb2, "toString(...)");
                                return sb2;
                            }
                            // A separator precedes every value but the first, so values 3 and 9
                            // print as [3, 9] in slot order.
                            if (i3 != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            sb.append(j2);
                            i3++;
                        }
                        j >>= 8;
                    }
                    if (i4 != 8) {
                        break;
                    }
                }
                if (i2 == length) {
                    break;
                }
                i2++;
            }
        }
        sb.append((CharSequence) "]");
        String sb3 = sb.toString();
        Zy0.p(sb3, "toString(...)");
        return sb3;
    }
}
