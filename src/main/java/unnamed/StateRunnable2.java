/*
 * Runnable that does one of two jobs on a PendingState, chosen by constructor. The constructor
 * taking a Callback3 selects kind 0, which replaces the batch on the UI thread. The other
 * constructor selects the flush, run under the state's lock.
 */
package unnamed;

import com.facebook.react.bridge.UiThreadUtil;

public final class StateRunnable2 implements Runnable {
    public final PendingState state;
    public final int kind;

    public StateRunnable2(PendingState pendingState, Callback3 callback3) {
        kind = 0;
        this.state = pendingState;
    }

    public StateRunnable2(PendingState pendingState) {
        kind = 1;
        this.state = pendingState;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PendingState pendingState = this.state;
                // This fails unless run on the UI thread, so the batch is replaced only there.
                UiThreadUtil.assertOnUiThread();
                pendingState.batch = new PendingBatch(3);
                break;
            default:
                PendingState pendingState2 = this.state;
                // Holding the state's lock keeps the flush from interleaving with other code that
                // synchronizes on the same lock.
                synchronized (pendingState2.lock) {
                    pendingState2.flush();
                }
        }
    }
}
