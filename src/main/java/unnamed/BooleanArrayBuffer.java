/*
 * Growable boolean array in which the first count entries of values are the content; toArray
 * returns a copy trimmed to count.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanArrayBuffer extends ArrayBuilder {
    public boolean[] values;
    public int count;

    @Override
    public final Object toArray() {
        boolean[] copy = Arrays.copyOf(values, count);
        SharedHelpers.requireNonNullWithSuffix(copy, "copyOf(...)");
        return copy;
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        if (values.length < minCapacity) {
            // Doubles the length, or jumps straight to minCapacity if that is larger: length 4
            // needing 5 gives 8, needing 20 gives 20, and length 0 takes minCapacity.
            int newCapacity = values.length * 2;
            if (minCapacity >= newCapacity) {
                newCapacity = minCapacity;
            }

            boolean[] copy = Arrays.copyOf(values, newCapacity);
            SharedHelpers.requireNonNullWithSuffix(copy, "copyOf(...)");
            values = copy;
        }
    }

    @Override
    public final int size() {
        return count;
    }
}
