/*
 * A FrameLayout that keeps its focus while invisible.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class VisibilityAwareFrameLayout extends FrameLayout {
    @Override
    public final void clearFocus() {
        // 4 is View.INVISIBLE. An invisible layout keeps its focus, but one set to GONE (8) still
        // clears it.
        if (getVisibility() == 4) {
            return;
        }
        super.clearFocus();
    }

    public VisibilityAwareFrameLayout(Context context) {
        super(context);
    }
}
