/*
 * Stores two ints in one long, the first in the high 32 bits and the second in the low 32 bits.
 * Equality and hashing use only that long, and toString unpacks both values as "(a, b)".
 */
package unnamed;

public final class PackedIntPair {
    public final long packed;

    public PackedIntPair(long packed) {
        super();
        this.packed = packed;
    }

    // First value in the high 32 bits, second in the low 32 bits.
    public static long pack(int high, int low) {
        // The mask stops a negative low value from sign-extending over the high half; pack(1, -1)
        // gives 0x00000001FFFFFFFF.
        return (long)high << 32 | (long)low & 4294967295L;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedIntPair) {
            long otherPacked = ((PackedIntPair)other).packed;
            if (this.packed == otherPacked) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("(");
        long packed = this.packed;
        // The shift and cast restore the signed high value, and the mask and cast restore the low
        // value, negatives included.
        return TextHelpers.appendAndClose(builder.append((int)(packed >> 32)).append(", "), (int)(packed & 0xffffffffL), ')');
    }
}
