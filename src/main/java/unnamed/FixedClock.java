/*
 * A DurationBase whose unset value is -1 and whose minimum is -2147483647, and which clamps every
 * value to 0.
 */
package unnamed;

public final class FixedClock extends DurationBase implements DurationSource {

    @Override
    public final long getUnset() {
        return -1L;
    }

    @Override
    public final long clampValue(long value) {
        // The argument is ignored.
        return 0L;
    }

    @Override
    public final int getMinValue() {
        return -2147483647;
    }

    public FixedClock(long value) {
        super(value);
    }
}
