/*
 * Connects native events to React Native. Named events with a map payload go out through the
 * JavaScript device event emitter. Dispatch messages go to the Reanimated nodes manager. The
 * Reanimated module is fetched from the context on first dispatch and kept in a holder for later
 * calls. If it is absent or has no nodes manager, the message is dropped.
 */
package unnamed;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.swmansion.reanimated.NodesManager;
import com.swmansion.reanimated.ReanimatedModule;

public final class ReanimatedEventEmitter implements NativeEventDispatcher {
    public final ReactApplicationContext reactContext;
    public final ContextHolder2 moduleHolder;

    public ReanimatedEventEmitter(ReactApplicationContext reactApplicationContext) {
        this.reactContext = reactApplicationContext;
        this.moduleHolder = new ContextHolder2();
    }

    /**
     * The helper checks the looked-up emitter module for null before it is cast and the event is
     * emitted under the given name.
     */
    public final void emitEvent(String str, WritableMap writableMap) {
        JavaScriptModule jSModule = this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        SharedHelpers.requireNonNullWithSuffix(jSModule, "getJSModule(...)");
        ((DeviceEventManagerModule.RCTDeviceEventEmitter) jSModule).emit(str, writableMap);
    }

    public final void dispatchEvent(DispatchMessage dispatchMessage) {
        ContextHolder2 contextHolder2 = this.moduleHolder;
        // Look up the Reanimated module lazily and cache it
        if (((ReanimatedModule) contextHolder2.value) == null) {
            // While the lookup keeps returning null, every dispatch retries it, since nothing
            // non-null has been cached yet.
            contextHolder2.value = (ReanimatedModule) this.reactContext.getNativeModule(ReanimatedModule.class);
        }
        ReanimatedModule reanimatedModule = (ReanimatedModule) contextHolder2.value;
        if (reanimatedModule != null) {
            NodesManager nodesManager = reanimatedModule.getNodesManager();
            if (nodesManager != null) {
                nodesManager.onEventDispatch(dispatchMessage);
            }
        }
    }
}
