/*
 * Holds one static flag, computed when the class loads as the opposite of RuntimeConfig.disabled,
 * after first resolving the TaggedComponent class.
 */
package unnamed;

public abstract class FeatureFlags {
    public static final boolean ENABLED;

    static {
        ClassReflector.INSTANCE.getOrCreateClass(TaggedComponent.class).getName();
        ENABLED = !RuntimeConfig.disabled;
    }
}
