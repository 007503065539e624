// Stand-in for MMKV's native library (libmmkv.so, which does not load on a desktop JVM): only the members this project calls.
package com.norrebex.gamebooster;

import android.content.Context;
import com.tencent.mmkv.MMKV;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric shadow of MMKV: the default instance keeps its values in memory under the root
 * directory it was initialised with; registered for every run in robolectric.properties. Tests read
 * what was written through {@link #values()}.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Map<String, String>> stores = new ConcurrentHashMap<>();
    private static volatile String rootDir;

    private String storeDir;

    @Implementation
    protected static String initialize(Context context, String root) {
        rootDir = root;
        return root;
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
        ((ShadowMMKV) org.robolectric.shadow.api.Shadow.extract(mmkv)).storeDir = rootDir;
        return mmkv;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        stores.computeIfAbsent(storeDir, d -> new ConcurrentHashMap<>()).put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return stores.getOrDefault(storeDir, Map.of()).getOrDefault(key, defaultValue);
    }

    /** What the default instance of the last initialised root holds. */
    public static Map<String, String> values() {
        return stores.getOrDefault(rootDir, Map.of());
    }

    @Resetter
    public static void reset() {
        stores.clear();
        rootDir = null;
    }
}
