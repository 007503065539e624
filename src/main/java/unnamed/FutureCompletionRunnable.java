package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A runnable that assigns the completion of the given future to the owner's
 * {@code value} field.
 */
public final class FutureCompletionRunnable implements Runnable {
    public final FutureHolder owner;
    public final ListenableFuture<?> other;

    public FutureCompletionRunnable(FutureHolder owner, ListenableFuture<?> other) {
        this.owner = owner;
        this.other = other;
    }

    @Override
    public void run() {
        // Nothing to do if the owner no longer waits on this runnable.
        if (owner.value != this) {
            return;
        }
        Object v = FutureHolder.getFutureValue(other);
        // The CAS expects this runnable as the value, so only one completion wins. If another path
        // set the value first, completion is skipped.
        if (FutureHolder.ATOMIC_HELPER.casValue(owner, this, v)) {
            FutureHolder.complete(owner, false);
        }
    }
}
