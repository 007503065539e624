/*
 * One animation listener class serves four different targets, chosen by the kind number given at
 * construction. Kinds 0 and 1 null-check the animation in every callback. On end, kind 0 notifies
 * its host. Kind 1 tells a screen fragment its animation stopped, lets the parent container finish
 * its transition and flushes a pending screen update. Kind 2 starts or resets a refresh spinner.
 * Any other kind starts a 150 ms shrink animation on the spinner. On start, only kind 1 acts,
 * marking the fragment as animating.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;

public final class ScreenAnimationListener implements Animation.AnimationListener {
    /**
     * Chooses the branch in every callback (0, 1, 2, or any other value for the default) and so
     * also fixes which type target is cast to.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind, so a target that does not match its kind causes a
     * ClassCastException.
     */
    public final Object target;

    public ScreenAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreEnd(Animation animation) {}

    private final void ignoreRepeat(Animation animation) {}

    private final void ignoreStart(Animation animation) {}

    private final void ignoreCancel(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                SharedHelpers.checkParameterNotNull(animation, "anim");
                ((ServiceCallbacks) (AnimationHost) this.target).onAnimationFinished();
                return;
            case 1:
                {
                    SharedHelpers.checkParameterNotNull(animation, "animation");
                    ScreenController controller = ((AnimatedScreen) this.target).getFragment$react_native_screens_release();
                    // true reports that the animation has ended; onAnimationStart passes false for
                    // the same fragment.
                    controller.onAnimationStateChanged(true);
                    View view = controller.getView();
                    ViewParent parent;
                    if (view != null) {
                        parent = view.getParent();
                    } else {
                        parent = null;
                    }
                    // A null view leaves parent null and skips this step; a container is told the
                    // transition finished only while its transitioning flag is clear.
                    if (parent instanceof ScreenContainerView) {
                        ScreenContainerView container = (ScreenContainerView) parent;
                        if (!container.transitioning) {
                            container.onTransitionFinished();
                        }
                    }
                    ScreenView screen = controller.getScreen();
                    // The flag is cleared before flushing, so one pending update is flushed once
                    // per animation end.
                    if (screen.needsUpdate) {
                        screen.needsUpdate = false;
                        ScreenView.flushUpdate(screen);
                    }
                    return;
                }
            case 2:
                {
                    RefreshLayout layout = (ReactRefreshLayout) this.target;
                    // While refreshing, the spinner is made fully opaque and started, the refresh
                    // listener is notified only if notifyOnRefresh is set, and the spinner's
                    // current top is recorded; otherwise the spinner is reset.
                    if (layout.refreshing) {
                        layout.spinner.setAlpha(255);
                        layout.spinner.start();
                        if (layout.notifyOnRefresh) {
                            RefreshListener listener = layout.refreshListener;
                            if (listener != null) {
                                RefreshListenerAdapter adapter = (RefreshListenerAdapter) listener;
                                SwipeRefreshLayoutManager.a((ThemedContext) adapter.reactContext, (ReactRefreshLayout) adapter.refreshView);
                            }
                        }
                        layout.spinnerOffsetTop = layout.spinnerView.getTop();
                    } else {
                        layout.resetSpinner();
                    }
                    return;
                }
            default:
                {
                    RefreshLayout layout = (RefreshLayout) this.target;
                    layout.shrinkAnimation = new SpinnerAnimation(layout, 1);
                    layout.shrinkAnimation.setDuration(150L);
                    AnimatedView spinnerView = layout.spinnerView;
                    // The view's listener field is cleared and its running animation stopped
                    // before the new shrink animation is started on it.
                    spinnerView.animationListener = null;
                    spinnerView.clearAnimation();
                    layout.spinnerView.startAnimation(layout.shrinkAnimation);
                    return;
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        String name;
        // Only kinds 0 and 1 do anything here, null-checking the animation under the same
        // parameter name used in onAnimationEnd; other kinds return at once.
        switch (kind) {
            case 0:
                name = "anim";
                break;
            case 1:
                name = "animation";
                break;
            default:
                return;
        }
        SharedHelpers.checkParameterNotNull(animation, name);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        String name;
        switch (kind) {
            case 0:
                name = "anim";
                break;
            case 1:
                name = "animation";
                break;
            default:
                return;
        }
        SharedHelpers.checkParameterNotNull(animation, name);
        // Kind 1 marks the fragment as animating at start, pairing with the true passed when the
        // animation ends.
        if (kind == 1) {
            ((AnimatedScreen) target).getFragment$react_native_screens_release().onAnimationStateChanged(false);
        }
    }
}
