package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls end() on an animator whenever it is canceled.
 */
public final class CancelEndAnimatorListener extends AnimatorListenerAdapter {
  @Override
  public final void onAnimationCancel(Animator animation) {
    animation.end();
  }
}
