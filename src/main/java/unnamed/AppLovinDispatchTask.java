/*
 * Runnable that defers one of two static calls on a y1 target, passing the stored string, with the
 * call picked by the selector.
 */
package unnamed;

public final class AppLovinDispatchTask implements Runnable {
    public final int which;
    public final com.applovin.impl.y1 target;
    public final String argument;

    public AppLovinDispatchTask(com.applovin.impl.y1 y1Var, String str, int i) {
        this.which = i;
        this.target = y1Var;
        this.argument = str;
    }

    @Override
    public final void run() {
        // Selector 0 calls m; any other value, negative ones included, calls c.
        switch (this.which) {
            case 0:
                com.applovin.impl.y1.m(this.target, this.argument);
                return;
            default:
                com.applovin.impl.y1.c(this.target, this.argument);
                return;
        }
    }
}
