/*
 * Runnable that runs one of two static calls on a D6 target, picked by the selector: 0 calls c,
 * and any other value calls d.
 */
package unnamed;

public final class IronSourceDispatchTask implements Runnable {
    public final int which;
    public final com.ironsource.D6 target;

    public IronSourceDispatchTask(com.ironsource.D6 d6, int i) {
        this.which = i;
        this.target = d6;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                com.ironsource.D6.c(this.target);
                return;
            default:
                com.ironsource.D6.d(this.target);
                return;
        }
    }
}
