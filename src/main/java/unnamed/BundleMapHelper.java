package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small shared steps: for the error results, a check that the outer map was created, then a new
 * map holding one string entry (the error code); the four-part string concatenation that
 * VoipCallTask uses for its SIP addresses; and one step of a data-class hashCode.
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

    // One step of a data-class hashCode: adds the value's hash, then multiplies for the next field.
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
