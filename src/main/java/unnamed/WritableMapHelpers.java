package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * The same step as BundleMapHelper.checkAndCreateMap, under the names other callers use.
 */
public final class WritableMapHelpers {
    private WritableMapHelpers() {
    }

    public static WritableMap createWithString(WritableMap outer, String expression, String key, String value) {
        return BundleMapHelper.checkAndCreateMap(outer, expression, key, value);
    }

    public static WritableMap newMapWithString(WritableMap outer, String expression, String key, String value) {
        return BundleMapHelper.checkAndCreateMap(outer, expression, key, value);
    }
}
