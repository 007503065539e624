/*
 * Holds a value offered by a provider, together with flags marking whether it has no value and
 * whether it is required, plus a mutable valid flag that starts as true.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class ProvidedValue {
    public final MapKey provider;
    public final boolean hasNoValue;
    public final PolicyHolder providerType;
    public final boolean isRequired;
    public final Object value;
    public boolean valid;

    public ProvidedValue(MapKey provider, Object value, boolean hasNoValue, PolicyHolder providerType, boolean isRequired) {
        this.provider = provider;
        this.hasNoValue = hasNoValue;
        this.providerType = providerType;
        this.isRequired = isRequired;
        this.value = value;
        this.valid = true;
    }

    /**
     * Returns null when hasNoValue is set; otherwise the stored value must be non-null, and a null
     * value is reported through RuntimeErrors.fail.
     */
    public final Object getValue() {
        if (this.hasNoValue) {
            return null;
        }

        Object value = this.value;
        if (value != null) {
            return value;
        }
        RuntimeErrors.fail("Unexpected form of a provided value");
        // Reached only if fail returns; the throw makes sure the method never falls through
        // without a result.
        throw new KotlinNothingValueException();
    }
}
