/*
 * Property reference that can be set directly or through its setter object.
 */
package unnamed;

public interface SettableProperty extends KFunctionAccess, ExpoFunctionMarker {
    void set(Object value);

    PropertySetter getSetter();
}
