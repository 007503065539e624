/*
 * Holds one Settings2 reference, fixed at construction.
 */
package unnamed;

public final class ConfigHolder3 {
    public final Settings2 settings;

    public ConfigHolder3(Settings2 settings) {
        this.settings = settings;
    }
}
