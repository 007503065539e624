/*
 * Provides a process-wide registry that is created lazily under double-checked locking. The first
 * caller tries the lookup class's static getEmptyRegistry through reflection and otherwise takes
 * EMPTY_REGISTRY. The outcome is cached in globalInstance for all later calls.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    /**
     * volatile so that the unsynchronized first read sees an instance fully published by another
     * thread.
     */
    public static volatile ExtensionRegistryLite globalInstance;
    public static final ExtensionRegistryLite EMPTY_REGISTRY;

    static {
        ExtensionRegistryLite emptyRegistry = new ExtensionRegistryLite();
        Map map = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = emptyRegistry;
    }

    public static ExtensionRegistryLite getGlobalInstance() {
        ExtensionRegistryLite extensionRegistryLite = globalInstance;
        if (extensionRegistryLite == null) {
            synchronized (ExtensionRegistryLite.class) {
                extensionRegistryLite = globalInstance;
                if (extensionRegistryLite == null) {
                    // With no class available, reflection is skipped and the fallback is used
                    // directly.
                    Class registryClass = RegistryClassLookup.registryClass;
                    if (registryClass != null) {
                        try {
                            extensionRegistryLite = (ExtensionRegistryLite) registryClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                        } catch (Exception e) {
                            // falls back to the empty registry below
                        }
                    }
                    if (extensionRegistryLite == null) {
                        extensionRegistryLite = EMPTY_REGISTRY;
                    }
                    // The fallback is cached too, so a failed reflective lookup is never retried.
                    globalInstance = extensionRegistryLite;
                }
            }
        }
        return extensionRegistryLite;
    }
}
