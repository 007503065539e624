/*
 * Reacts to touch-exploration changes by calling a Material hide-on-scroll behavior on its view.
 * When exploration turns on, behaviorKind 0 treats the behavior as HideBottomViewOnScrollBehavior
 * and calls s, and any other kind treats it as HideViewOnScrollBehavior and calls t. Either call
 * happens only when that behavior's j field equals 1, and turning exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationBehaviorListener
        implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int behaviorKind;
    public final ScrollBehavior behavior;
    public final View view;

    public TouchExplorationBehaviorListener(ScrollBehavior behavior, View view, int i) {
        this.behaviorKind = i;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // A behavior whose class does not match behaviorKind makes the cast below throw
        // ClassCastException.
        switch (this.behaviorKind) {
            case 0:
                HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                if (enabled && bottomBehavior.j == 1) {
                    bottomBehavior.s(this.view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior) this.behavior;
                if (enabled && viewBehavior.j == 1) {
                    viewBehavior.t(this.view);
                    return;
                }
        }
    }
}
