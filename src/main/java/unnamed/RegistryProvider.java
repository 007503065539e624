/*
 * Lazily resolves one process-wide RegistryProvider with double-checked locking: the volatile
 * field is read without a lock, and only when it is null is the class lock taken and the field
 * checked again. Resolution calls the static getEmptyRegistry on
 * ExtensionRegistryLookup.registryClass. It falls back to emptyInstance when that class is null,
 * the call throws or the call returns null, and it stores the result so later calls skip the
 * lookup.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class RegistryProvider {

    public static volatile RegistryProvider instance;
    public static final RegistryProvider emptyInstance;

    static {
        RegistryProvider provider = new RegistryProvider();
        Map map = Collections.EMPTY_MAP;
        emptyInstance = provider;
    }

    public RegistryProvider() {}

    /** Returns the shared instance, loading it reflectively on first use. */
    public static RegistryProvider getInstance() {
        ProtoRuntime runtime = ProtoRuntime.DEFAULT;
        RegistryProvider result = instance;
        if (result == null) {
            RegistryProvider loaded;
            synchronized (RegistryProvider.class) {
                loaded = instance;
                if (loaded == null) {
                    Class clazz = ExtensionRegistryLookup.registryClass;
                    loaded = null;
                    if (clazz != null) {
                        try {
                            // A result of any other type throws ClassCastException inside the try,
                            // and that also ends in the fallback.
                            loaded = (RegistryProvider) clazz.getDeclaredMethod("getEmptyRegistry", new Class[0])
                                    .invoke(null, new Object[] {});
                        } catch (Exception e) {
                            // Ignore.
                        }
                    }
                    if (loaded == null) {
                        loaded = emptyInstance;
                    }
                    instance = loaded;
                }
            }
            return loaded;
        }
        return result;
    }
}
