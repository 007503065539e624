/*
 * Holds a duration in milliseconds for two uses. get passes the duration to
 * SimpleBasePlayer.PositionSupplier.a. fadeOut animates the view from the provider's fJ1 to alpha
 * 0 over that duration, using an accelerating curve.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.media3.common.SimpleBasePlayer;

public final class FadeOutPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final long durationMs;

    public FadeOutPositionSupplier(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public final long get() {
        return SimpleBasePlayer.PositionSupplier.a(this.durationMs);
    }

    public final void fadeOut(OU1 provider) {
        fJ1 viewProvider = (fJ1) provider.a;
        View splashView = viewProvider.h();
        // When the fade finishes, an OI1 built with case 11, the provider and the view is run as
        // the end action.
        splashView.animate()
                .setDuration(this.durationMs)
                .alpha(0.0f)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new OI1(
                        11, provider, splashView))
                .start();
    }
}
