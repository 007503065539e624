package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared step of the error results: checks that the outer map was created, then returns a new
 * map holding one string entry (the error code).
 */
public final class BundleMapHelper {
    private BundleMapHelper() {
    }

    public static WritableMap checkAndCreateMap(WritableMap outer, String expression, String key, String value) {
        Intrinsics.checkNotNullExpressionValue(outer, expression);
        WritableMap map = Arguments.createMap();
        map.putString(key, value);
        return map;
    }

    public static WritableMap createMapWithString(WritableMap outer, String expression, String key, String value) {
        return checkAndCreateMap(outer, expression, key, value);
    }
}
