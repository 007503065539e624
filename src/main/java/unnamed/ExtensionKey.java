package unnamed;

import com.google.protobuf.WireFormat;

/**
 * Describes one extension field of a message: its field number, wire type and whether it repeats.
 * Keys order by field number, which is the order extensions are written in.
 */
public final class ExtensionKey implements Comparable<ExtensionKey> {
    public final int number;
    public final WireFormat.FieldType type;
    public final boolean repeated;

    public ExtensionKey(int number, WireFormat.FieldType type, boolean repeated) {
        this.number = number;
        this.type = type;
        this.repeated = repeated;
    }

    @Override
    public int compareTo(ExtensionKey other) {
        return Integer.compare(this.number, other.number);
    }
}
