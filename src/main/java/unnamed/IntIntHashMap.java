/*
 * Maps int keys to int values in open-addressed parallel arrays, with one metadata byte per slot
 * packed eight to a long. Each key's scrambled hash is split in two: its low 7 bits are the tag
 * stored in metadata, and the bits above them choose where probing starts. Lookups compare eight
 * tags at once and only check keys where a tag matches. put either overwrites an existing key or
 * claims an empty or deleted slot; when no growth budget is left it first rehashes in place or
 * grows through allocate. capacityMask, metadata, keys and values must always be sized together.
 */
package unnamed;

import androidx.collection.ScatterMapKt;
import androidx.collection.internal.ContainerHelpersKt;
import androidx.collection.internal.RuntimeHelpersKt;
import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Open-addressing int to int map. Each metadata byte is 0x80 for an empty slot, 0xFE for a
 * deleted slot, 0xFF for the sentinel, and otherwise the low 7 hash bits of a full slot.
 */
public final class IntIntHashMap {
    /**
     * keys and values are indexed by slot, and their entries count only where that slot's metadata
     * byte marks it full.
     */
    public int[] keys;
    /**
     * Holds one byte per slot plus the sentinel, followed by a copy of the first group, so an
     * unaligned 8-byte read that starts near the end still sees valid bytes.
     */
    public long[] metadata;
    /**
     * Number of full slots; deleted slots are not counted.
     */
    public int size;
    /**
     * Empty slots that may still be filled before put must rehash or grow; reusing a deleted slot
     * does not spend any of it.
     */
    public int growthLeft;
    public int[] values;
    /**
     * The slot count is also used as the probe mask (index & capacityMask), so it has the form 2^n
     * − 1, such as 7 or 15.
     */
    public int capacityMask;

    public IntIntHashMap(int initialCapacity) {
        this.metadata = ScatterMapKt.EmptyGroup;
        this.keys = ContainerHelpersKt.EMPTY_INTS;
        this.values = ContainerHelpersKt.EMPTY_INTS;
        if (initialCapacity < 0) {
            RuntimeHelpersKt.throwIllegalArgumentException("Capacity must be a positive value.");
            throw null;
        }
        // unloadedCapacity converts the requested number of entries into a slot count large enough
        // to hold them under the load limit.
        allocate(ScatterMapKt.unloadedCapacity(initialCapacity));
    }

    public IntIntHashMap() {
        // Defaults to room for 6 entries.
        this(6);
    }

    public final void clear() {
        size = 0;
        long[] metadata = this.metadata;
        if (metadata != ScatterMapKt.EmptyGroup) {
            // Marks every slot empty; the old keys and values stay in their arrays but are
            // ignored, because metadata no longer calls them full.
            Arrays.fill(metadata, -9187201950435737472L);
            long[] meta = this.metadata;
            int capacity = this.capacityMask;
            // Fill erased the sentinel, so the 0xFF byte is written back at byte index capacity:
            // for capacity 7 that is the top byte of group 0.
            int group = capacity >> 3;
            long word = meta[group];
            long sentinel = 255L << ((capacity & 7) << 3);
            meta[group] = word & ~sentinel | sentinel;
        }
        // With size already 0 this restores the full growth budget.
        growthLeft = ScatterMapKt.loadedCapacity(this.capacityMask) - size;
    }

    /**
     * Returns the first empty or deleted slot along the probe sequence. The loop ends only by
     * finding one, so callers must keep at least one such slot in the table.
     */
    public final int findEmptySlot(int hash) {
        int mask = this.capacityMask;
        int index = hash & mask;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int group = index >> 3;
            int shift = (index & 7) << 3;
            long low = metadata[group] >>> shift;
            // Joins the next long to fill an 8-byte window starting at index. When shift is 0 the
            // mask term is 0, which matters because a Java shift by 64 would act as a shift by 0.
            long word = metadata[group + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Keeps bytes whose bit 7 is set and bit 0 is clear: empty 0x80 and deleted 0xFE
            // qualify, while the sentinel 0xFF and full tags do not.
            long emptyOrDeleted = word & ~word << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                // Each matching byte contributes 8 trailing zero bits, so dividing by 8 gives its
                // offset in the window: with index 5 and a hit in byte 2, the slot is 7.
                return index + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
            }
            // Steps grow 8, 16, 24 and so on, giving triangular probing across groups, which with
            // a power-of-two table size visits every group.
            step += 8;
            index = index + step & mask;
        }
    }

    public final int findKeyIndex(int key) {
        // Multiplying and then folding the upper half into the lower half spreads the key's bits,
        // so consecutive keys get different tags and start positions.
        int scrambled = Integer.hashCode(key) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int h2 = hash & 0x7f;
        int mask = this.capacityMask;
        int index = hash >>> 7 & mask;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int group = index >> 3;
            int shift = (index & 7) << 3;
            long low = metadata[group] >>> shift;
            long word = metadata[group + 1] << 64 - shift & -(long) shift >> 63 | low;
            // The tag is repeated into all 8 bytes, so XOR leaves a zero byte exactly where a
            // slot's tag equals h2.
            long match = h2 * 72340172838076673L ^ word;
            // Flags zero bytes with the usual subtract-and-mask trick; a false positive only costs
            // an extra key comparison, which rejects it.
            for (long bits = ~match & match - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                int slot = (Long.numberOfTrailingZeros(bits) >> 3) + index & mask;
                if (keys[slot] == key) {
                    return slot;
                }
            }
            // Bit 7 set and bit 1 clear matches only empty 0x80, not deleted 0xFE; an empty slot
            // in the window proves the key was never placed further along the probe sequence.
            if ((word & ~word << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            step += 8;
            index = index + step & mask;
        }
    }

    public final int getValue(int key) {
        int index = findKeyIndex(key);
        if (index >= 0) {
            return this.values[index];
        }
        // A missing key and a key stored with value -1 both produce -1.
        return -1;
    }

    public final void allocate(int initialCapacity) {
        int capacity;
        if (initialCapacity > 0) {
            // The capacity is never below 7, so a non-empty table always has at least one full
            // group.
            capacity = Math.max(7, ScatterMapKt.normalizeCapacity(initialCapacity));
        } else {
            capacity = 0;
        }
        capacityMask = capacity;
        long[] newMetadata;
        if (capacity == 0) {
            newMetadata = ScatterMapKt.EmptyGroup;
        } else {
            // Rounds capacity + 15 down to a multiple of 8: capacity 7 gives 2 longs and capacity
            // 15 gives 3, the last long being the copy of the first group.
            newMetadata = new long[(capacity + 15 & ~7) >> 3];
            Arrays.fill(newMetadata, -9187201950435737472L);
        }
        this.metadata = newMetadata;
        // The sentinel sits just past the last real slot, at byte index capacity.
        int group = capacity >> 3;
        long word = newMetadata[group];
        long sentinel = 255L << ((capacity & 7) << 3);
        newMetadata[group] = word & ~sentinel | sentinel;
        // Budget is the loaded capacity minus the current size; put relies on size still holding
        // the entry count from before the resize.
        growthLeft = ScatterMapKt.loadedCapacity(capacityMask) - size;
        // Replaces both arrays with fresh zeroed ones, so callers that need the old entries must
        // read the fields before calling allocate, as put does.
        keys = new int[capacity];
        values = new int[capacity];
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IntIntHashMap)) return false;
        IntIntHashMap that = (IntIntHashMap) other;
        if (that.size != size) return false;
        int[] keys = this.keys;
        int[] values = this.values;
        long[] metadata = this.metadata;

        // Groups run from 0 to length − 2; the final long is the copy of group 0 and is skipped so
        // that no entry is visited twice.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int i = 0;
            while (true) {
                long group = metadata[i];
                // Skips groups in which every byte is empty or deleted.
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for every group except the last, which gets 7 so that the sentinel
                    // byte is not read as a slot; stopping after it ends the scan.
                    int slotCount = 8 - (~(i - lastGroup) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        // Full slots hold a 7-bit tag, so their byte is below 0x80.
                        if ((0xffL & group) < 128L) {
                            int index = (i << 3) + j;
                            int key = keys[index];
                            int item = values[index];
                            int otherIndex = that.findKeyIndex(key);
                            // Sizes already match, so finding each entry of this map with the same
                            // value in the other map proves the two are equal.
                            if (otherIndex < 0 || item != that.values[otherIndex]) {
                                return false;
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (i == lastGroup) {
                    return true;
                }
                i++;
            }
        }
        return true;
    }

    /**
     * Overwrites the value if the key is present. Otherwise the key goes into the first empty or
     * deleted slot on its probe path, after a rehash or a grow if the growth budget is spent.
     */
    public final void put(int key, int value) {
        int scrambled = Integer.hashCode(key) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int hash1 = hash >>> 7;
        int h2 = hash & 0x7f;
        int mask = this.capacityMask;
        int probeIndex = hash1 & mask;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int group = probeIndex >> 3;
            int shift = (probeIndex & 7) << 3;
            long low = metadata[group] >>> shift;
            long word = -(long) shift >> 63 & metadata[group + 1] << 64 - shift | low;
            long h2Long = h2;
            long match = word ^ h2Long * 72340172838076673L;
            // Same tag-match trick as findKeyIndex: each set bit marks a candidate slot whose key
            // still has to be compared.
            long bits = match - 72340172838076673L & ~match & 0x8080808080808080L;
            while (true) {
                int index;
                if (bits != 0L) {
                    index = (Long.numberOfTrailingZeros(bits) >> 3) + probeIndex & mask;
                    // Tag matched but the key differs, so the lowest candidate bit is cleared and
                    // the next one tried.
                    if (this.keys[index] != key) {
                        bits &= bits - 1L;
                        continue;
                    }
                } else {
                    // No empty byte in this window means the key could still be further along, so
                    // probing moves to the next group.
                    if ((word & ~word << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probeIndex = probeIndex + step & mask;
                        break;
                    }
                    // The key is absent; the insertion slot is searched again from the start of
                    // the probe path, so an earlier deleted slot can be reused.
                    int slot = findEmptySlot(hash1);
                    // A resize is needed only when the budget is zero and the slot is empty;
                    // reusing a deleted slot (0xFE) costs no budget.
                    if (this.growthLeft == 0
                            && (this.metadata[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int capacity = this.capacityMask;
                        // Rehashes in place while size ≤ 25/32 of capacity, since then many slots
                        // are only deleted markers: capacity 31 with size 24 gives 768 ≤ 775 and
                        // stays, while size 25 gives 800 > 775 and grows.
                        if (capacity > 8 && Long.compareUnsigned(size * 32L, capacity * 25L) <= 0) {
                            // rehash in place, dropping deleted markers
                            long[] meta = this.metadata;
                            int cap = this.capacityMask;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int groupCount = cap + 7 >> 3;
                            for (int g = 0; g < groupCount; g++) {
                                // Per byte, full tags become deleted 0xFE and empty, deleted or
                                // sentinel bytes become empty 0x80; the byte-wise sums never
                                // carry, so bytes do not interfere.
                                long full = meta[g] & 0x8080808080808080L;
                                meta[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            int lastIndex = ArraysKt.getLastIndex(meta);
                            int beforeLast = lastIndex - 1;
                            // Restores the sentinel that the conversion turned into empty, in the
                            // top byte of the last real group.
                            meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            // Refreshes the copy of group 0 after the conversion.
                            meta[lastIndex] = meta[0];
                            int i = 0;
                            while (i != cap) {
                                int slotGroup = i >> 3;
                                long groupWord = meta[slotGroup];
                                int slotShift = (i & 7) << 3;
                                long control = groupWord >> slotShift & 0xffL;
                                // Only slots marked 0xFE, the entries still waiting to be placed,
                                // need work.
                                if (control == 128L || control != 254L) {
                                    i++;
                                    continue;
                                }
                                int movedScrambled = Integer.hashCode(oldKeys[i]) * -862048943;
                                int movedHash = movedScrambled ^ movedScrambled << 16;
                                int movedHash1 = movedHash >>> 7;
                                int target = findEmptySlot(movedHash1);
                                int probeStart = movedHash1 & cap;
                                // If the new slot lies in the same 8-slot window from the probe
                                // start as the current one, the entry stays put and only regains
                                // its tag. Example: with capacity 15 and probe start 13, slots 14
                                // and 2 are offsets 1 and 4, both in window 0.
                                if ((target - probeStart & cap) / 8 == (i - probeStart & cap) / 8) {
                                    meta[slotGroup] = (long) (movedHash & 0x7f) << slotShift
                                            | meta[slotGroup] & ~(255L << slotShift);
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    i++;
                                    continue;
                                }
                                int targetGroup = target >> 3;
                                long targetWord = meta[targetGroup];
                                int targetShift = (target & 7) << 3;
                                // Target is empty: move the entry there and free its old slot.
                                if ((targetWord >> targetShift & 0xffL) == 128L) {
                                    meta[targetGroup] = ~(255L << targetShift) & targetWord
                                            | (long) (movedHash & 0x7f) << targetShift;
                                    meta[slotGroup] = meta[slotGroup] & ~(255L << slotShift) | 128L << slotShift;
                                    oldKeys[target] = oldKeys[i];
                                    oldKeys[i] = 0;
                                    oldValues[target] = oldValues[i];
                                    oldValues[i] = 0;
                                } else {
                                    // Target holds another waiting entry: swap the two, then
                                    // revisit slot i, because it now holds the entry that was
                                    // swapped in.
                                    meta[targetGroup] = (long) (movedHash & 0x7f) << targetShift
                                            | ~(255L << targetShift) & targetWord;
                                    int swappedKey = oldKeys[target];
                                    oldKeys[target] = oldKeys[i];
                                    oldKeys[i] = swappedKey;
                                    int swappedValue = oldValues[target];
                                    oldValues[target] = oldValues[i];
                                    oldValues[i] = swappedValue;
                                    i--;
                                }
                                meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                i++;
                            }
                            // All deleted markers are gone, so the budget is recomputed from the
                            // loaded capacity.
                            this.growthLeft = ScatterMapKt.loadedCapacity(this.capacityMask) - size;
                        } else {
                            int newCapacity = ScatterMapKt.nextCapacity(this.capacityMask);
                            // Captured before allocate, which replaces all four fields.
                            long[] oldMetadata = this.metadata;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int oldCapacityMask = this.capacityMask;
                            allocate(newCapacity);
                            long[] newMetadata = this.metadata;
                            int[] newKeys = this.keys;
                            int[] newItems = this.values;
                            int newCapacityMask = this.capacityMask;
                            for (int i = 0; i < oldCapacityMask; i++) {
                                // Only full slots are reinserted; deleted entries are dropped
                                // during the grow.
                                if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                    int element = oldKeys[i];
                                    int movedScrambled = Integer.hashCode(element) * -862048943;
                                    int movedHash = movedScrambled ^ movedScrambled << 16;
                                    int target = findEmptySlot(movedHash >>> 7);
                                    int targetGroup = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Stores the updated group in the slot's own long and in the
                                    // mirror index; for slots 0 to 6 that index is the copy after
                                    // the sentinel, otherwise both are the same long.
                                    newMetadata[(target - 7 & newCapacityMask) + (newCapacityMask & 7) >> 3] =
                                            newMetadata[targetGroup] = newMetadata[targetGroup] & ~(255L << targetShift)
                                                    | (long) (movedHash & 0x7f) << targetShift;
                                    newKeys[target] = element;
                                    newItems[target] = oldValues[i];
                                }
                            }
                        }
                        // The table changed, so the insertion slot is searched for again.
                        slot = findEmptySlot(hash1);
                    }
                    size++;
                    int growth = this.growthLeft;
                    long[] meta = this.metadata;
                    int slotGroup = slot >> 3;
                    long slotWord = meta[slotGroup];
                    int slotShift = (slot & 7) << 3;
                    // Filling an empty slot uses up one unit of budget; filling a deleted slot
                    // does not.
                    this.growthLeft = growth - ((slotWord >> slotShift & 0xffL) == 128L ? 1 : 0);
                    int cap = this.capacityMask;
                    // the first group is mirrored after the sentinel, so both copies are updated
                    meta[(slot - 7 & cap) + (cap & 7) >> 3] = meta[slotGroup] =
                            slotWord & ~(255L << slotShift) | h2Long << slotShift;
                    // Encodes the new slot as ~slot, which is negative; the check below flips it
                    // back, and both paths then write key and value at the same slot.
                    index = ~slot;
                }
                if (index < 0) {
                    index = ~index;
                }
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
        }
    }

    @Override
    public final int hashCode() {
        int[] keys = this.keys;
        int[] values = this.values;
        long[] metadata = this.metadata;

        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int i = 0;
            int result = 0;
            while (true) {
                long group = metadata[i];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(i - lastGroup) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        if ((0xffL & group) < 128L) {
                            int index = (i << 3) + j;
                            int key = keys[index];
                            int value = values[index];
                            int keyHash = Integer.hashCode(key);
                            // Sums (value hash XOR key hash) over the entries, so the result does
                            // not depend on slot order: key 3 with value 5 adds 3 ^ 5 = 6.
                            result += Integer.hashCode(value) ^ keyHash;
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return result;
                    }
                }
                if (i == lastGroup) {
                    return result;
                }
                i++;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        if (size == 0) return "{}";
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        int[] keys = this.keys;
        int[] values = this.values;
        long[] metadata = this.metadata;

        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int i = 0;
            int written = 0;
            while (true) {
                long group = metadata[i];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(i - lastGroup) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        if ((0xffL & group) < 128L) {
                            int index = (i << 3) + j;
                            int key = keys[index];
                            int value = values[index];
                            sb.append(key);
                            sb.append("=");
                            sb.append(value);
                            written++;
                            // Counts written entries against size so that no separator follows the
                            // last one; entries appear in slot order, for example {1=2, 3=4}.
                            if (written < size) {
                                sb.append(", ");
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) break;
                }
                if (i == lastGroup) break;
                i++;
            }
        }
        String string = sb.append('}').toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

}
