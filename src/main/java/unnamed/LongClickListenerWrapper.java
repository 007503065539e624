/*
 * A long-press listener that forwards to one of two view-specific handlers, chosen by kind.
 */
package unnamed;

import android.view.View;

import com.pelmetra.blurview.widget.BlurFloatingButtonView;

public final class LongClickListenerWrapper implements View.OnLongClickListener {
    public final int kind;
    public final View view;

    public LongClickListenerWrapper(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final boolean onLongClick(final View clicked) {
        switch (this.kind) {
            case 0: {
                return BlurFloatingButtonView.f((BlurFloatingButtonView) this.view, clicked);
            }
            default: {
                return com.applovin.impl.adview.b.b((com.applovin.impl.adview.b) this.view, clicked);
            }
        }
    }
}
