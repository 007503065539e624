/*
 * Sets DEFAULT_FLAGS to 0, and loading this class also calls initialize on StatusBarController's
 * registry entry.
 */
package unnamed;

public abstract class ModuleConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ReflectionRegistry.INSTANCE.classFor(StatusBarController.class).initialize();
    }
}
