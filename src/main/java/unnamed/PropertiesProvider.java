/*
 * Singleton store for "properties" data kept in the given preferences.
 */
package unnamed;

public class PropertiesProvider extends SingletonStore {
    public PropertiesProvider(PreferencesStore prefs) {
    super(new SimpleStore(PropertiesFactory.INSTANCE, "properties", prefs));

    }
}
