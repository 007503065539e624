/*
 * Runs a deferred action on an object it holds only weakly, so a pending runnable does not keep
 * that object alive. When the object has been collected, run() does nothing. eventType 0 calls
 * refresh() on a Refreshable, 1 clears firstPending on a PendingFlags, and any other value clears
 * secondPending.
 */
package unnamed;

import java.lang.ref.WeakReference;

final public class WeakRunnable implements Runnable {

    public final int eventType;
    public final WeakReference ref;


    /**
     * Both branches store the same weak reference; only eventType decides which flag run() later
     * clears.
     */
    public WeakRunnable(PendingFlags owner, int eventType) {
        this.eventType = eventType;
        switch (eventType) {
            case 2:
                this.ref = new WeakReference(owner);
                break;

            default:
                this.ref = new WeakReference(owner);
                break;
        }
    }
    /**
     * A Refreshable owner always gets eventType 0, the refresh path.
     */
    public WeakRunnable(Refreshable owner) {
        this.ref = new WeakReference(owner);
        this.eventType = 0;

    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0:
                if (ref.get() != null) {
                    Refreshable localF = (Refreshable) ref.get();
                    localF.refresh();
                }
                return;

            case 1:
                if (ref.get() != null) {
                    PendingFlags localF = (PendingFlags) ref.get();
                    localF.firstPending = false;
                }
                return;
            default:
                if (ref.get() != null) {
                    PendingFlags localF = (PendingFlags) ref.get();
                    localF.secondPending = false;
                }
                return;
        }
    }
}
