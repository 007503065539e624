/*
 * Runs a deferred call that passes the stored target and parameter map to one of two static
 * methods of A, chosen by the stored selector: 0 picks c, any other value picks q.
 */
package unnamed;

import com.ironsource.A;

import java.util.Map;

public final class CallbackRunnable implements Runnable {
    public final int $r8$classId;
    public final Map params;
    public final A target;

    public /* synthetic */ CallbackRunnable(A target, Map map, int i) {
        this.$r8$classId = i;
        this.target = target;
        this.params = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                A.c(this.target, this.params);
                return;
            default:
                A.q(this.target, this.params);
                return;
        }
    }
}
