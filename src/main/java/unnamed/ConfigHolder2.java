/*
 * Holds one shared AnimationSpecs, built once at class load from DefaultSource.DEFAULT.
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final AnimationSpecs defaultConfig;

    static {
        DefaultSource source = DefaultSource.DEFAULT;
        defaultConfig = new AnimationSpecs(source);
    }
}
