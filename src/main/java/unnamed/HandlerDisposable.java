/*
 * Cancels the held Runnable on dispose by passing it to removeCallbacks on owner.b.
 */
package unnamed;

public final class HandlerDisposable implements PU {
    public final oj0 owner;
    public final Runnable pendingRunnable;

    public HandlerDisposable(oj0 owner, Runnable runnable) {
        this.owner = owner;
        this.pendingRunnable = runnable;
    }

    @Override
    public final void dispose() {
        Runnable runnable = this.pendingRunnable;
        owner.b.removeCallbacks(runnable);
    }
}
