/*
 * Animator listener that serves seven kinds of target, the type code choosing both the cast
 * applied to target and the work done. On end most types clear an animator reference or flag on
 * the target or notify it; type 2 resets a panel and starts its animator again. Type 1 also acts
 * on start, applying each tint entry's colour for its state, and on end reapplies the whole tint
 * lists. Branches not written out fall back to the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.ArrayList;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    /**
     * Its class must match the type code, or the cast in a callback throws ClassCastException.
     */
    public final Object target;

    public SwitchingAnimatorListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only type 0 handles cancel; Android also calls end after a cancel, so its fields are
        // cleared twice, which changes nothing.
        switch (this.type) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.type) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            case 1:
                TintedContainer tintedContainer = (TintedContainer) this.target;
                // Iterates over a copy, so changes to tintEntries during the loop do not affect
                // it.
                ArrayList arrayList = new ArrayList(tintedContainer.tintEntries);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    TintState tintState = ((TintEntry) arrayList.get(i)).state;
                    ColorStateList colorStateList = tintState.tintList;
                    if (colorStateList != null) {
                        tintedContainer.setTintList(colorStateList);
                    }
                }
                return;
            case 2:
                AnimatedPanel animatedPanel = (AnimatedPanel) this.target;
                // The reset happens before start, so the next run begins from the reset state.
                animatedPanel.resetState();
                animatedPanel.animator.start();
                return;
            case 3:
                ((HideBottomViewOnScrollBehavior) this.target).currentAnimator = null;
                return;
            case 4:
                ((HideViewOnScrollBehavior) this.target).currentAnimator = null;
                return;
            case 5:
                Zy0.q(animation, "animation");
                VisibilityController visibilityController = (VisibilityController) this.target;
                // The flag clears before the callback runs, so the callback sees the controller as
                // no longer animating.
                visibilityController.animating = false;
                visibilityController.callback.onAnimationFinished();
                return;
            default:
                ((LifecycleTarget) this.target).onAnimationEnded();
                // The listener detaches after notifying, so later runs of the same animator no
                // longer reach the target.
                animation.removeListener(this);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.type) {
            case 1:
                TintedContainer tintedContainer = (TintedContainer) this.target;
                ArrayList arrayList = new ArrayList(tintedContainer.tintEntries);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    TintState tintState = ((TintEntry) arrayList.get(i)).state;
                    ColorStateList colorStateList = tintState.tintList;
                    // Each entry's colour is picked for its drawable state, with the list's
                    // default colour as fallback.
                    if (colorStateList != null) {
                        tintedContainer.setTint(colorStateList.getColorForState(tintState.drawableState, colorStateList.getDefaultColor()));
                    }
                }
                return;
            case 5:
                // The flag is set here and cleared on end, so it spans the animation.
                Zy0.q(animation, "animation");
                ((VisibilityController) this.target).animating = true;
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
