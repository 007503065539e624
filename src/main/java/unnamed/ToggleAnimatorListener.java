/*
 * Animator listener whose mode picks one hook: mode 0 passes true to the owner's b.i at animation
 * start, and mode 1 passes false at animation end. Every other hook and mode falls through to the
 * adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Only 0 and 1 have effects; any other value makes both callbacks plain adapter calls.
     */
    public final int mode;
    public final ClearTextEndIconDelegate owner;

    public ToggleAnimatorListener(ClearTextEndIconDelegate owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1: {
                owner.b.i(false);
                break;
            }
            default: {
                super.onAnimationEnd(animator);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0: {
                owner.b.i(true);
                break;
            }
            default: {
                super.onAnimationStart(animator);
                break;
            }
        }
    }
}
