/*
 * Maps ReadableType ordinals to switch case numbers: String gives 1, Number 2, Boolean 3, and
 * every other type 0. Each assignment catches NoSuchFieldError, so a constant missing at run time
 * leaves its slot at 0.
 */
package unnamed;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] ordinals = new int[ReadableType.values().length];
        try {
            ordinals[ReadableType.String.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ReadableType.Number.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ReadableType.Boolean.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = ordinals;
    }
}
