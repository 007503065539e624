package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One Runnable that switches on kind. Kind 4 runs a web view command block on the UI thread with the
 * presented activity.
 */
public final class BestServerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BestServerTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((Function1) this.first).invoke(this.second);
                return;
            default:
                throw new IllegalStateException("BestServerTask: no branch for kind " + this.kind);
        }
    }
}
