/*
 * Runnable that forwards a stored throwable and target to one of two static methods on
 * com.ironsource.A, chosen by mode, so the call can run later on another thread or queue.
 */
package unnamed;

public final class ErrorDispatcher implements Runnable {
    /**
     * Mode 0 selects A.k; any other value selects A.n.
     */
    public final int mode;

    public final Throwable error;

    public final com.ironsource.A target;

    public ErrorDispatcher(Throwable error, com.ironsource.A target, int mode) {
        this.mode = mode;
        this.error = error;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                com.ironsource.A.k(this.error, this.target);
                break;
            default:
                com.ironsource.A.n(this.error, this.target);
                break;
        }
    }
}
