/*
 * Listens to an animator and a transition for one view, passing visibility values to ep2.b: the
 * stored value at a forward end, 0 (View.VISIBLE) at a reverse start, and nothing once canceled.
 * It also toggles layout suppression on the view's parent through Sv2.m0. Suppression is on from
 * construction until the animation ends, and a and c drop and reapply it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ViewVisibilityListener extends AnimatorListenerAdapter implements Yd2 {
    public final View onTransitionOut;
    public final ViewGroup onTransitionIn;

    public final boolean suppressible;
    /**
     * Set by onAnimationCancel and never cleared, so after a cancel no end callback changes
     * visibility.
     */
    public boolean canceled = false;

    /**
     * Tracks the state last passed to Sv2.m0, so repeated calls with the same value do nothing.
     */
    public boolean layoutSuppressed;

    public final int visibility;

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!canceled) {
            View view = this.onTransitionOut;
            ep2.b(visibility, view);
            ViewGroup viewGroup = this.onTransitionIn;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        // Suppression is lifted even after a cancel, so the parent can lay out again.
        setLayoutSuppressed(false);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        if (isReverse) {
            View view = onTransitionOut;
            ep2.b(0, view);
            ViewGroup viewGroup = onTransitionIn;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // A reverse run already made the view visible in onAnimationStart, so only a forward end
        // applies the stored visibility.
        if (!isReverse) {
            if (!canceled) {
                View view = onTransitionOut;
                ep2.b(visibility, view);
                ViewGroup viewGroup = onTransitionIn;
                if (viewGroup != null) {
                    viewGroup.invalidate();
                }
            }
            setLayoutSuppressed(false);
        }
    }

    public ViewVisibilityListener(View view, int visibility) {
        this.onTransitionOut = view;
        this.visibility = visibility;
        // The parent may be null; then suppression is skipped and no invalidate is done.
        this.onTransitionIn = (ViewGroup) view.getParent();
        this.suppressible = true;
        setLayoutSuppressed(true);
    }

    @Override
    public final void a() {
        setLayoutSuppressed(false);
        if (!this.canceled) {
            View view = this.onTransitionOut;
            ep2.b(this.visibility, view);
        }
    }

    @Override
    public final void c() {
        setLayoutSuppressed(true);
        if (!this.canceled) {
            View view = this.onTransitionOut;
            ep2.b(0, view);
        }
    }

    @Override
    public final void d(ae2 transition) {
    }

    @Override
    public final void e(ae2 transition) {
        transition.B(this);
    }

    @Override
    public final void f(ae2 transition) {
    }

    public final void setLayoutSuppressed(boolean suppress) {
        // Nothing happens without a parent, and the flag changes only when Sv2.m0 is actually
        // called.
        if (this.suppressible && this.layoutSuppressed != suppress) {
            ViewGroup viewGroup = this.onTransitionIn;
            if (viewGroup != null) {
                this.layoutSuppressed = suppress;
                Sv2.m0(viewGroup, suppress);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
