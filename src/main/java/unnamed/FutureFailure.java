/*
 * Wraps a Throwable as a failure result. The shared FAILURE instance carries a fixed message.
 */
package unnamed;

public final class FutureFailure {
    public static final FutureFailure FAILURE = new FutureFailure(new FutureFailureThrowable("Failure occurred while trying to finish a future."));
    public final Throwable cause;

    public FutureFailure(Throwable th) {
        boolean z = FutureBase.generateCancellationCauses;
        // getClass() throws NullPointerException for a null cause before it is stored.
        th.getClass();
        this.cause = th;
    }
}
