/*
 * A static table, filled once when the class loads, that turns an enum ordinal into a case number.
 * Code that switches on the enum can index mapping by ordinal instead of switching on the ordinal
 * directly.
 */
package unnamed;

// Maps enum ordinals to the positions used in switch statements.
public abstract class EnumOrdinalMap {
    public static final int[] mapping;
    static {
        // The array length is the count that Jz.B(9) returns, and slots 0 through 8 are set below.
        // Any slot past index 8 keeps the default 0. For example, ordinal 6 reads as case 3 and
        // ordinal 2 reads as case 4.
        final int[] values = new int[Jz.B(9).length];
        try {
            values[0] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            values[1] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            values[6] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            values[2] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            values[3] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            values[4] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            values[5] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
        try {
            values[7] = 8;
        }
        catch (final NoSuchFieldError noSuchFieldError8) {}
        try {
            values[8] = 9;
        }
        catch (final NoSuchFieldError noSuchFieldError9) {}
        mapping = values;
    }
}
