/*
 * Fixed-size List of Integer that views the range [fromIndex, toIndex) of an int array without
 * copying it; get reads from the array and set writes into it. Indexes given to the list count
 * from fromIndex, and results found in the array are turned back into that form by subtracting
 * fromIndex. equals and hashCode give the same results as other Lists with the same elements.
 * Every instance is assumed to hold at least one element.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int fromIndex;
    public final int toIndex;

    public IntArrayAsList(int[] array, int fromIndex, int toIndex) {
        this.array = array;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        if (obj instanceof Integer) {
            // indexOfRange returns -1 when the value is absent from the range; any non-Integer
            // argument is never contained.
            return CollectionBase.indexOfRange(this.array, ((Integer) obj).intValue(), this.fromIndex, this.toIndex) != -1;
        }
        return false;
    }

    @Override // java.util.AbstractList, java.util.List, java.util.AbstractCollection, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Other List types fall back to AbstractList's element-by-element comparison; the fast
        // path below compares the two backing arrays directly at their own offsets.
        if (!(obj instanceof IntArrayAsList)) {
            return super.equals(obj);
        }
        IntArrayAsList intArrayAsList = (IntArrayAsList) obj;
        int size = size();
        if (intArrayAsList.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (this.array[this.fromIndex + i] != intArrayAsList.array[intArrayAsList.fromIndex + i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        ComposeUtils.checkElementIndex(i, size());
        return Integer.valueOf(this.array[this.fromIndex + i]);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.AbstractCollection, java.util.Collection
    public final int hashCode() {
        int hash = 1;
        for (int i = this.fromIndex; i < this.toIndex; i++) {
            hash = (hash * 31) + this.array[i];
        }
        return hash;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int indexOf(Object obj) {
        int intValue;
        if ((obj instanceof Integer) && (intValue = CollectionBase.indexOfRange(this.array, ((Integer) obj).intValue(), this.fromIndex, this.toIndex)) >= 0) {
            // Converts the array index to a list index: with fromIndex 3, a match at array[5]
            // returns 2.
            return intValue - this.fromIndex;
        }
        return -1;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return false;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Integer) obj).intValue();
        int i = -1;
        // Scans backward from toIndex - 1 down to fromIndex, stopping at the first match.
        int i2 = this.toIndex;
        while (true) {
            i2--;
            if (i2 >= this.fromIndex) {
                if (this.array[i2] == intValue) {
                    i = i2;
                    break;
                }
            } else {
                break;
            }
        }
        if (i >= 0) {
            return i - this.fromIndex;
        }
        return -1;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        // A non-Integer value throws ClassCastException here, before the array is touched.
        Integer value = (Integer) obj;
        ComposeUtils.checkElementIndex(i, size());
        int index = this.fromIndex + i;
        int[] values = this.array;
        int oldValue = values[index];
        // A null value throws NullPointerException here, after the index check but before the
        // array is written.
        value.getClass();
        values[index] = value.intValue();
        return Integer.valueOf(oldValue);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int from, int to) {
        // from and to are relative to this view; they are shifted by fromIndex so the new view
        // shares the same array: with fromIndex 2, subList(1, 3) covers array[3] to array[4].
        ComposeUtils.checkPositionIndexes(from, to, size());
        if (from == to) {
            return Collections.EMPTY_LIST;
        }
        int[] values = this.array;
        int offset = this.fromIndex;
        return new IntArrayAsList(values, from + offset, offset + to);
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        // Capacity of five characters per element is only a starting estimate; the builder grows
        // as needed.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] values = this.array;
        int i = this.fromIndex;
        // The first element is read without a size check, so this depends on the range holding at
        // least one element.
        sb.append(values[i]);
        while (true) {
            i++;
            if (i >= this.toIndex) {
                return sb.append(']').toString();
            }
            sb.append(", ");
            sb.append(values[i]);
        }
    }
}
