/*
 * Animation driving a refresh spinner. Mode 0 moves the circle view toward its resting offset
 * while shrinking the arrow. Any other mode hands the fraction to the owner's start animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressOffsetAnimation extends Animation {
    public final AnimatedRefreshLayout owner;
    public final int mode;

    public ProgressOffsetAnimation(AnimatedRefreshLayout owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        switch (this.mode) {
            case 0:
                final PullRefreshLayout viewRegion = this.owner;
                // Without a custom start, the target subtracts the magnitude of the original top;
                // for example, spinnerEnd 128 and originalTop -40 give 88.
                int targetTop = !viewRegion.customStart ? viewRegion.spinnerEnd - Math.abs(viewRegion.originalTop) : viewRegion.spinnerEnd;
                int i = viewRegion.startOffset;
                // Linear interpolation: startOffset 10, target 110 and f 0.5 give 60. The offset
                // then applied is taken relative to the view's current top, so the view lands at
                // that absolute position.
                int targetTopInt = i + (int) ((targetTop - i) * f);

                viewRegion.setTargetOffsetTopAndBottom(targetTopInt - viewRegion.circleView.getTop());
                ProgressSpinnerDrawable progressDrawable = viewRegion.progressDrawable;

                // The arrow scale falls from 1 to 0 as the fraction runs from 0 to 1. It is only
                // written when it changes, but the drawable is invalidated every frame.
                float alpha = 1.0f - f;
                SpinnerRing progressState = progressDrawable.ring;
                if (alpha != progressState.arrowScale) {
                    progressState.arrowScale = alpha;
                }
                progressDrawable.invalidateSelf();
                return;
            default:
                this.owner.applyStartAnimation(f);
        }
    }
}
