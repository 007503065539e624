/*
 * LongSource that always returns the long it was constructed with.
 */
package unnamed;

public final class LongValue implements LongSource {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
