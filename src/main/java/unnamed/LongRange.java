package unnamed;

public final class LongRange extends LongProgressionBase {

    /**
     * Any range with first > last is empty; 1..0 is the shared instance.
     */
    final public static LongRange EMPTY = new LongRange(1L, 0L);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public final boolean equals(Object other) {
        // All empty ranges equal each other and hash to -1, whatever their bounds.
        return other instanceof LongRange && (isEmpty() && ((LongRange) other).isEmpty() || ((LongRange) other).first == this.first && ((LongRange) other).last == this.last);
    }

    @Override
    public final int hashCode() {
        return isEmpty() ? -1 : (int) (31 * (first ^ (first >>> 32)) + (last ^ (last >>> 32)));
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }

}
