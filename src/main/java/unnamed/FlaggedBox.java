/*
 * Abstract base holding a kind tag and a mutable bit set of flags. Subclasses supply size, offset,
 * count, capacity and depth, plus visitor-driven reading, writing and child parsing. With kind 0,
 * toString renders the flags word as four characters.
 */
package unnamed;

import java.io.IOException;

public abstract class FlaggedBox {
    public final int kind;
    public int flags;

    public FlaggedBox() {
        super();
        // The default constructor uses kind 1 and leaves flags at 0.
        this.kind = 1;
    }

    public FlaggedBox(int flags, int boxKind) {
        this.kind = boxKind;
        this.flags = flags;
    }

    /**
     * Takes the four bytes from most to least significant as characters; e.g. 0x41424344 becomes
     * "ABCD".
     */
    public static String fourCcToString(int i) {
        return "" + ((char) (i >> 24 & 0xff)) + ((char) (i >> 16 & 0xff)) + ((char) (i >> 8 & 0xff)) + ((char) (i & 0xff));
    }

    /**
     * Shifting and then masking keeps the result in 0..255, even for negative inputs.
     */
    public static int extractTopByte(int value) {
        return value >> 24 & 255;
    }

    public void addFlags(int setFlagBits) {
        this.flags = setFlagBits | this.flags;
    }

    public abstract void visitStart(ae0 visitor);

    public abstract void visitEnd(ae0 visitor);

    /**
     * True only when every required bit is set; requiredFlags 0 always passes.
     */
    public boolean hasFlags(int requiredFlags) {
        return (this.flags & requiredFlags) == requiredFlags;
    }

    public abstract int getSize();

    public abstract int getOffset();

    public abstract int getCount();

    public abstract int getCapacity();

    public abstract int getDepth();

    public abstract void writeBody(ae0 visitor);

    public abstract void readChildren(ae0 visitor);

    public abstract void readBody(ae0 visitor) throws IOException;

    public abstract tJ1 parseChild(ae0 visitor) throws IOException;

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return fourCcToString(flags);
            default:
                return super.toString();
        }
    }
}
