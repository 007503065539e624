/*
 * Forwards Android touch-exploration state changes to AccessibilityInfoModule, which updates its
 * state and sends the matching event.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityInfoModule infoModule;

    public TouchExplorationListener(AccessibilityInfoModule accessibilityInfoModule) {
        this.infoModule = accessibilityInfoModule;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The new enabled flag is passed through unchanged on each callback.
        this.infoModule.updateAndSendTouchExplorationChangeEvent(z);
    }
}
