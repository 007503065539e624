/*
 * Runnable that passes its owner and event to a static method on Ta chosen by kind: kind 0 calls
 * g, and every other kind calls p, both with the owner first.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final com.ironsource.Ta owner;
    public final com.ironsource.Qa event;

    public TaskRunnable2(com.ironsource.Ta ta, com.ironsource.Qa qa, int kind) {
        this.kind = kind;
        owner = ta;
        event = qa;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0:
            com.ironsource.Ta.g(owner, event);

            return;
        default:
            com.ironsource.Ta.p(owner, event);
        }
    }

}
