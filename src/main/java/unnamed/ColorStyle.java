/*
 * Immutable style wrapper around one packed long. Equality, hashing, font size and text output all
 * come from that raw value, and getShader always returns null, so it never carries a brush.
 */
package unnamed;

public final class ColorStyle implements ColorStyleBase  {

    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // The field is assigned before this check, and the value 16 is sent to
        // Preconditions2.checkArgument with a message pointing to the unspecified style.
        if (value == 16L) {
            Preconditions2.checkArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float getFontSize() {
        return TextUnitWrapper.fontSizeOf(this.value);
    }

    @Override
    public final long getRawValue() {
        return this.value;
    }

    @Override
    public final StyleBrush getShader() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorStyle)) {
            return false;
        }
        return TextUnitWrapper.areEqual(this.value, ((ColorStyle) other).value);
    }

    @Override
    public final int hashCode() {
        // The hash comes only from Long.hashCode of the raw value.
        int stable = TextUnitWrapper.stableFlag;
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + TextUnitWrapper.toString(this.value) + ')';
    }

}
