/*
 * Supplies UIManagerBridge.DEFAULT as the default value unless an implementer overrides
 * getDefaultValue.
 */
package unnamed;

public interface DefaultValueProvider extends BaseListener {

    default UIManagerBridge getDefaultValue() {
        return UIManagerBridge.DEFAULT;
    }
}
