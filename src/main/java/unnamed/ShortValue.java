/*
 * Constant wrapping a short. getValue boxes it as a Short, and two ShortValue instances are equal
 * exactly when their shorts match, with hashCode based on the same value.
 */
package unnamed;

public final class ShortValue extends ConstantValue {
    public final short value;

    public ShortValue(short s) {
        this.value = s;
    }

    @Override
    public final Object getValue() {
        return Short.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A ShortValue never equals a different ConstantValue type, even one that holds the same
        // number.
        if (!(obj instanceof ShortValue)) {
            return false;
        }
        return this.value == ((ShortValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }
}
