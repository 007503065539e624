/*
 * Adapts a ConfigStore2 to ConfigSource by holding it as the delegate.
 */
package unnamed;

public final class ConfigSourceHolder implements ConfigSource {
    public final ConfigStore2 delegate;

    public ConfigSourceHolder(ConfigStore2 configStore2) {
        this.delegate = configStore2;
    }
}
