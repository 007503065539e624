/*
 * Immutable pair of a Payload and its Date, both set once by the constructor.
 */
package unnamed;

import java.util.Date;

public final class TimestampedValue {
    public final Payload value;

    public final Date timestamp;

    public TimestampedValue(Payload value, Date timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
