/*
 * Applies a new width and height to a React Native root shadow node inside a GuardedRunnable,
 * finding the node by its root tag in the registry reached through UIManagerModule.a.
 */
package unnamed;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerModule;

public final class RootSizeUpdater extends GuardedRunnable {
    public final UIManagerModule module;
    public final int rootTag;
    public final int width;
    public final int height;

    public RootSizeUpdater(UIManagerModule uIManagerModule, ReactApplicationContext reactApplicationContext, int i, int i2, int i3) {
        super(reactApplicationContext);
        this.module = uIManagerModule;
        this.rootTag = i;
        this.width = i2;
        this.height = i3;
    }

    @Override // com.facebook.react.bridge.GuardedRunnable
    public final void runGuarded() {
        UIManagerModule uIManagerModule = this.module;
        sS1 registry = UIManagerModule.a(uIManagerModule).d;
        int i = this.rootTag;
        ViewNode viewNode = registry.a(i);
        if (viewNode == null) {
            FrescoLogger.warn("ReactNative", "Tried to update non-existent root tag: " + i);
        } else {
            // The cast expects the registry to hold a RootShadowNode under a root tag.
            RootShadowNode rootShadowNode = (RootShadowNode) viewNode;
            rootShadowNode.width = this.width;
            rootShadowNode.height = this.height;
        }
        UIManagerModule.a(uIManagerModule).e(-1);
    }
}
