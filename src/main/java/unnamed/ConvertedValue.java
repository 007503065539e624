/*
 * Value wrapper whose equality, hash and text all come from the single wrapped object.
 */
package unnamed;

// Wraps a converted value.
public final class ConvertedValue extends SharedUtils {

    public final Object convertedValue;

    public ConvertedValue(Object obj) {
        this.convertedValue = obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConvertedValue) {
                ConvertedValue convertedValue = (ConvertedValue) obj;
                // Two wrappers are equal when their wrapped values are equal by the shared helper,
                // not by identity.
                return SharedHelpers.objectsEqual(this.convertedValue, convertedValue.convertedValue);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.convertedValue.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.wrap(this.convertedValue, "ConvertedValue(convertedValue=", ")");
    }
}
