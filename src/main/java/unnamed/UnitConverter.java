/*
 * Scales a font size by an em multiplier and throws unless the multiplier is em and the font size
 * is not. The result keeps the font size's masked unit bits. A font size whose masked bits are
 * zero is replaced by the default built from sp(14).
 */
package unnamed;

public abstract class UnitConverter {
    public static final long DEFAULT_FONT_SIZE = StringResources.sp(14);

    public static final long convertEmToPx(long fontSize, long multiplier) {
        if (!LongWrapper.isEm(multiplier)) {
            throw new IllegalArgumentException("The multiplier must be in em, but was " + LongWrapper.unitType(multiplier) + ".");
        }
        if (LongWrapper.isEm(fontSize)) {
            throw new IllegalStateException("Cannot convert Em to Px when style.fontSize is Em (" + LongWrapper.unitType(multiplier) + "). Please declare the style.fontSize with Sp units instead.");
        }
        long unitBits = 1095216660480L & fontSize;
        // A font size without a unit falls back to DEFAULT_FONT_SIZE.
        if (unitBits == 0L) {
            float scale = LongWrapper.getValue(multiplier);
            long defaultSize = DEFAULT_FONT_SIZE;
            StringResources.validate(defaultSize);
            // The result takes the default's masked bits, since the given font size carries none.
            return StringResources.pack(LongWrapper.getValue(defaultSize) * scale, 1095216660480L & defaultSize);
        }
        float scale = LongWrapper.getValue(multiplier);
        StringResources.validate(fontSize);
        // For example, a font size whose value is 16 and a multiplier whose value is 1.5 pack 24
        // with the font size's own masked bits.
        return StringResources.pack(LongWrapper.getValue(fontSize) * scale, unitBits);
    }
}
