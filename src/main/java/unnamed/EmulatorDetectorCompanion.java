package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * Helpers behind EmulatorDetector: reading a system property and matching a build value against a
 * list of known emulator names.
 */
public final class EmulatorDetectorCompanion {
    /**
     * Returns whether value contains any entry of names, ignoring case. A null value matches
     * nothing. For example, "sdk_gphone64_x86_64" matches "sdk".
     */
    public static boolean matchesAny(String value, List names) {
        if (value == null) {
            return false;
        }
        String lowerValue = value.toLowerCase(Locale.ROOT);
        for (Object name : names) {
            if (lowerValue.contains(((String) name).toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a system property (for example "ro.kernel.qemu") through the hidden
     * android.os.SystemProperties.get, reached by reflection. Returns null when it cannot be reached.
     */
    public final String readSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
