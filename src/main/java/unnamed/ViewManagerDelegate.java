/*
 * Passes a React Native view manager to its base delegate unchanged.
 */
package unnamed;

import com.facebook.react.uimanager.BaseViewManager;

public final class ViewManagerDelegate extends ViewManagerDelegateBase {
    public ViewManagerDelegate(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }
}
