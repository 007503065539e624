/*
 * Fade transition that animates a view's transition alpha from a captured start value to fully
 * opaque on appear or fully transparent on disappear. captureStartValues stores the start alpha
 * under the "android:fade:transitionAlpha" key, preferring a paused-alpha tag when present.
 * getTransitionAlpha reads that value back with a fallback. createFadeAnimator sets the start
 * alpha, animates to the target, and attaches one listener to both the animator and the root
 * transition.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.norrebex.gamebooster.R;

public final class FadeTransition extends Visibility2 {
    public FadeTransition(int i) {
        this.mode = i;
    }

    /**
     * Returns the stored alpha, or f when there is no snapshot or no stored value. For example, a
     * null start snapshot on appear yields 0.
     */
    public static float getTransitionAlpha(TransitionSnapshot transitionValues, float f) {
        Float f2;
        return (transitionValues == null || (f2 = (Float) transitionValues.values.get("android:fade:transitionAlpha")) == null) ? f : f2.floatValue();
    }

    @Override
    public final ObjectAnimator onAppear(ViewGroup sceneRoot, View view, TransitionSnapshot startValues, TransitionSnapshot endValues) {
        ViewUtilsProvider.impl.getClass();
        return createFadeAnimator(view, getTransitionAlpha(startValues, 0.0F), 1.0F);
    }

    @Override
    public final ObjectAnimator onDisappear(ViewGroup sceneRoot, View view, TransitionSnapshot startValues, TransitionSnapshot endValues) {
        ViewUtilsImpl viewUtilsImpl = ViewUtilsProvider.impl;
        viewUtilsImpl.getClass();
        ObjectAnimator fadeAnimator = createFadeAnimator(view, getTransitionAlpha(startValues, 1.0F), 0.0F);
        // No animator is created when the start alpha is already 0, so the end snapshot's alpha
        // (default 1) is applied directly.
        if (fadeAnimator == null) {
            viewUtilsImpl.setAlpha(view, getTransitionAlpha(endValues, 1.0F));
        }
        return fadeAnimator;
    }

    public final ObjectAnimator createFadeAnimator(View view, float f, float f2) {
        // Equal start and end alphas leave nothing to animate, so callers get null.
        if (f == f2) {
            return null;
        }
        ViewUtilsProvider.impl.setAlpha(view, f);
        // Only the end value is given, so the animation starts from the alpha set just above.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ViewUtilsProvider.transitionAlpha, new float[]{f2});
        AlphaAnimatorListener animatorListenerAdapter = new AlphaAnimatorListener(view);
        animator.addListener(animatorListenerAdapter);
        rootTransition().addListener(animatorListenerAdapter);
        return animator;
    }

    @Override
    public final void captureStartValues(TransitionSnapshot transitionValues) {
        Visibility2.captureValues(transitionValues);
        View view = transitionValues.view;
        Float alpha = (Float) view.getTag(R.id.transition_pause_alpha);
        if (alpha == null) {
            // Visibility 0 is View.VISIBLE. A view that is not visible is treated as fully
            // transparent.
            alpha = view.getVisibility() == 0 ? Float.valueOf(ViewUtilsProvider.impl.getAlpha(view)) : Float.valueOf(0.0f);
        }
        transitionValues.values.put("android:fade:transitionAlpha", alpha);
    }

    @Override
    public final boolean isTransitionable() {
        return true;
    }

    public FadeTransition() {
    }

}
