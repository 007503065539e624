package unnamed;

public final class ByteSlice extends ByteArrayString {
    public final int offset;
    public final int length;

    /**
     * Creates a byte slice from {@code buffer} using the given {@code offset} and {@code length} to
     * know the region that this view represents.
     */
    public ByteSlice(byte[] buffer, int offset, int length) {
        super(buffer);
        // offset and offset + length are checked against buffer.length before any field is set.
        ByteArrayString.checkRange(offset, offset + length, buffer.length);

        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getOffsetIntoBytes() {
        return offset;
    }

    @Override
    public final byte byteAt(int index) {
        // negative when index is below zero or not below length
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(StringUtils.prefixed(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(
                    CpuPathFormatter.format(index, "Index > length: ", length, ", "));
        }
        return bytes[offset + index];
    }

    @Override
    public final byte unsafeByteAt(int index) {
        // No bounds check here, so callers must keep index in [0, length).
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final void copyTo(int length, byte[] dest) {
        // The length parameter shadows the field. The count copied is the argument, starting at
        // offset, not this.length.
        System.arraycopy(this.bytes, this.offset, dest, 0, length);
    }
}
