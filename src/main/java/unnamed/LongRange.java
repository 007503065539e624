/*
 * A closed long range that steps by one, where first greater than last means empty; all empty
 * ranges are equal to each other and hash to -1.
 */
package unnamed;

import kotlin.ranges.LongProgression;

public final class LongRange extends LongProgression {

    /**
     * 1..0 serves as the shared empty range.
     */
    final public static LongRange EMPTY = new LongRange(1L, 0L);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LongRange && (isEmpty() && ((LongRange) other).isEmpty() || ((LongRange) other).getFirst() == this.getFirst() && ((LongRange) other).getLast() == this.getLast());
    }

    @Override
    public final int hashCode() {
        // Folds each bound's high 32 bits into its low bits, e.g. 0..1 gives 31 * 0 + 1 = 1.
        return isEmpty() ? -1 : (int) (31 * (getFirst() ^ (getFirst() >>> 32)) + (getLast() ^ (getLast() >>> 32)));
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

}
