package unnamed;

import android.view.View;

public final class PaddingInsetsListener implements Kd1 {
    public final cp2 listener;
    public final dp2 initialPadding;

    public PaddingInsetsListener(final cp2 listener, final dp2 initialPadding) {
        this.listener = listener;
        this.initialPadding = initialPadding;
    }

    @Override
    public final Ot2 j(final View view, final Ot2 ot2) {
        // Hand the listener a copy so the initial padding stays unchanged.
        final dp2 dp2 = new dp2();
        dp2.a = this.initialPadding.a;
        dp2.b = this.initialPadding.b;
        dp2.c = this.initialPadding.c;
        dp2.d = this.initialPadding.d;
        return this.listener.g(view, ot2, dp2);
    }
}
