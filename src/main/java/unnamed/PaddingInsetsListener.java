/*
 * Passes window insets to a Material listener together with a fresh copy of the view's starting
 * padding.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewUtils.OnApplyWindowInsetsListener listener;
    public final ViewUtils.RelativePadding initialPadding;

    public PaddingInsetsListener(final ViewUtils.OnApplyWindowInsetsListener listener, final ViewUtils.RelativePadding initialPadding) {
        this.listener = listener;
        this.initialPadding = initialPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat ot2) {
        // Hand the listener a copy so the initial padding stays unchanged.
        final ViewUtils.RelativePadding dp2 = new ViewUtils.RelativePadding(0, 0, 0, 0);
        dp2.start = this.initialPadding.start;
        dp2.top = this.initialPadding.top;
        dp2.end = this.initialPadding.end;
        dp2.bottom = this.initialPadding.bottom;
        // The insets returned are whatever the wrapped listener returns, since no change is made
        // here. The copy is rebuilt on every call, so the listener always starts from the original
        // values.
        return this.listener.onApplyWindowInsets(view, ot2, dp2);
    }
}
