/*
 * Click listener that passes each click, with its host and the clicked view, to one of two static
 * methods on com.applovin.impl.r.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher
implements View.OnClickListener {
    public final int kind;
    public final com.applovin.impl.r host;

    public ClickDispatcher(com.applovin.impl.r host, int n) {
        this.kind = n;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 calls b; any other kind calls a.
        switch (this.kind) {
            case 0: {
                com.applovin.impl.r.b(this.host, view);
                return;
            }
            default: {
                com.applovin.impl.r.a(this.host, view);
                return;
            }
        }
    }
}
