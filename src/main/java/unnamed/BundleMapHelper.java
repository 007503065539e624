package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small shared steps: for the error results, a check that the outer map was created, then a new
 * map holding one string entry (the error code); and the four-part string concatenation that
 * VoipCallTask uses for its SIP addresses.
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

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static WritableMap createMapWithString(WritableMap outer, String expression, String key, String value) {
        return checkAndCreateMap(outer, expression, key, value);
    }
}
