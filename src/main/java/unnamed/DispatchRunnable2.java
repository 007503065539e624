/*
 * Runnable that, when run, passes its owner to the static j0 method l, j or m for kinds 0, 1 and
 * 2.
 */
package unnamed;

import com.applovin.impl.j0;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final j0 owner;

    public DispatchRunnable2(j0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                j0.l(this.owner);
                break;
            case 1:
                j0.j(this.owner);
                break;
            case 2:
                j0.m(this.owner);
                break;
            // Any other kind, negative ones included, calls j0.k.
            default:
                j0.k(this.owner);
                break;
        }
    }
}
