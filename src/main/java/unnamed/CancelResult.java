/*
 * Immutable cancellation outcome holding an interrupt flag and an optional cause. When
 * FeatureFlags.GENERATE_CANCELLATION_CAUSES is set, both shared cause-free instances stay null, so
 * there are no shared instances to reuse.
 */
package unnamed;

public final class CancelResult {

    public static CancelResult causelessCancelled;

    public static CancelResult causelessInterrupted;

    public final boolean interruptsThread;
    public final Throwable cause;

    static {
        if (FeatureFlags.GENERATE_CANCELLATION_CAUSES) {
            causelessCancelled = null;
            causelessInterrupted = null;
        } else {
            causelessCancelled = new CancelResult(false, null);
            causelessInterrupted = new CancelResult(true, null);
        }
    }

    public CancelResult(boolean interruptsThread, Throwable cause) {
        this.interruptsThread = interruptsThread;
        this.cause = cause;
    }
}
