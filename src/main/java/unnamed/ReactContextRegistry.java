/*
 * Holds a bridge React context and a per-instance listeners map that starts empty.
 */
package unnamed;

import com.facebook.react.bridge.BridgeReactContext;

import java.util.HashMap;

public final class ReactContextRegistry {
    public final BridgeReactContext reactContext;
    public final HashMap listeners;

    static {
        // Reading RegistryMode.$VALUES forces RegistryMode to be initialized whenever this class
        // is.
        RegistryMode[] modes = RegistryMode.$VALUES;
    }

    public ReactContextRegistry(BridgeReactContext context) {
        this.reactContext = context;
        this.listeners = new HashMap();
    }
}
