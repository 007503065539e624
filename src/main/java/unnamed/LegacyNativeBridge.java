package unnamed;

/**
 * The native bridge of the older bridge version. Its web view client is {@code WebViewClientAdapter}
 * kind 3, which drops the bridge's view when the renderer dies, as kind 2 does for
 * {@link NativeBridgeWebView}. Nothing in the tree creates one.
 */
public abstract class LegacyNativeBridge extends NativeBridgeBase {
    public LegacyNativeBridge(String sessionId) {
        super(sessionId, 0);
    }
}
