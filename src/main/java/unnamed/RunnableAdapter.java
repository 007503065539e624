/*
 * Runnable that passes the stored ad view to one of five static methods of its class, chosen by
 * kind; any kind outside 0 to 3 takes the last branch.
 */
package unnamed;

public final class RunnableAdapter implements Runnable {

    public final int kind;

    public final com.applovin.impl.adview.a adView;

    public RunnableAdapter(com.applovin.impl.adview.a adView, int kind) {
        this.kind = kind;
        this.adView = adView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind is fixed at construction, so an instance always runs the same branch.
        switch (this.kind) {
            case 0:
                com.applovin.impl.adview.a.p(this.adView);
                return;
            case 1:
                com.applovin.impl.adview.a.t(this.adView);
                return;
            case 2:
                com.applovin.impl.adview.a.k(this.adView);
                return;
            case 3:
                com.applovin.impl.adview.a.l(this.adView);
                return;
            default:
                com.applovin.impl.adview.a.m(this.adView);
                return;
        }
    }
}
