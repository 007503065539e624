/*
 * Abstract base for reflected functions that adds the function marker interface and forwards every
 * constructor argument unchanged.
 */
package unnamed;

public abstract class BaseReflectionFunction extends BaseReflectionMember implements ExpoFunctionMarker {
    public BaseReflectionFunction(Object reflectedInstance, Class losingReportFunctionClass, String name, String description, int visibilityModifiers) {
        super(reflectedInstance, losingReportFunctionClass, name, description, visibilityModifiers);
    }
}
