/*
 * A window-insets wrapper that answers inset and visibility queries by passing the given type
 * through Nt2.a into the per-type WindowInsets calls.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsApi30 extends It2 {
    public static final Ot2 CONSUMED = Ot2.g(null, WindowInsets.CONSUMED);

    public InsetsApi30(Ot2 wrapper, WindowInsets insets) {
        super(wrapper, insets);
    }

    public InsetsApi30(Ot2 wrapper, InsetsApi30 insets) {
        super(wrapper, insets);
    }

    @Override
    public Qw0 g(int i) {
        return Qw0.d(this.c.getInsets(Nt2.a(i)));
    }

    @Override
    public Qw0 h(int i) {
        // Same as g, but insets are counted even when the matching system bars are hidden.
        return Qw0.d(this.c.getInsetsIgnoringVisibility(Nt2.a(i)));
    }

    @Override
    public boolean q(int i) {
        return this.c.isVisible(Nt2.a(i));
    }
}
