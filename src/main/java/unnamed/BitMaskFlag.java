/*
 * Reports whether the bit at bitIndex is set in a value; for example, with bitIndex 3 the value 8
 * gives true.
 */
package unnamed;

public final class BitMaskFlag extends BitField {
    public BitMaskFlag(int i, int i2, int i3, byte b) {
        super(i, i2, i3, b);
    }

    @Override
    public final Boolean isFlagSet(int i) {
        return (i & 1 << this.bitIndex) != 0;
    }
}
