/*
 * Immutable holder for one ObjectSerializer, set once in the constructor.
 */
package unnamed;

public final class ConfigHolder {
    public final ObjectSerializer config;

    public ConfigHolder(ObjectSerializer config)
    {
        this.config = config;
    }


}
