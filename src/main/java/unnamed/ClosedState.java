/*
 * A failed channel result that carries the closing cause, with value equality and a readable form
 * built on that cause.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

public final class ClosedState extends ChannelResult.Failed {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    public final boolean equals(Object o) {
        if (o instanceof ClosedState) {
            Throwable otherCause = ((ClosedState) o).cause;
            // Two instances are equal when Zy0.k accepts their causes; a null cause hashes to 0.
            if (Zy0.k(this.cause, otherCause)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.cause != null ? this.cause.hashCode() : 0;
    }

    public final String toString() {
        return "Closed(" + this.cause + ")";
    }
}
