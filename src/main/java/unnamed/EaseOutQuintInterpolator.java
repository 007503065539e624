/*
 * Android interpolator computing (f - 1)^5 + 1, the ease-out quintic curve: 0 maps to 0, 1 maps to
 * 1, and 0.5 maps to 0.96875. Every kind value uses the same formula.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int kind;

    public EaseOutQuintInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (this.kind) {
            default:
                float f2 = f - 1.0f;
                return f2 * f2 * f2 * f2 * f2 + 1.0f;
        }
    }
}
