/*
 * Holds a point in System.nanoTime terms and reports the nanoseconds left until it. The result is
 * clamped at zero, or is Long.MAX_VALUE when the deadline is infinite.
 */
package unnamed;

public final class Deadline {
    public static final Deadline INFINITE = new Deadline(-9223372036854775807L, true);
    public long deadlineNanos;
    public boolean infinite;

    public Deadline() {
    }

    public Deadline(long deadlineNanos, boolean infinite) {
        this.deadlineNanos = deadlineNanos;
        this.infinite = infinite;
    }

    public long getRemainingNanos() {
        if (this.infinite) {
            return Long.MAX_VALUE;
        }
        // A deadline already passed yields 0 rather than a negative count.
        return Math.max(0L, this.deadlineNanos - System.nanoTime());
    }
}
