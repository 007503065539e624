package unnamed;

/**
 * A flag inside a packed int: bitWidth bits starting at offset, set when they hold value.
 */
public final class FlagSpec {
    public final int offset;
    public final int bitWidth;
    public final int value;

    public FlagSpec(int offset, int bitWidth, int value) {
        this.offset = offset;
        this.bitWidth = bitWidth;
        this.value = value;
    }

    @Override
    public String toString() {
        return "FlagSpec(offset=" + this.offset + ", bitWidth=" + this.bitWidth + ", value=" + this.value + ")";
    }
}
