package unnamed;

/**
 * A request handed to a native bridge; the bridge answers it through
 * {@link NativeBridgeBase#sendResponse(NativeRequest2, RequestParams, org.json.JSONObject)}.
 */
public final class NativeRequest2 {
}
