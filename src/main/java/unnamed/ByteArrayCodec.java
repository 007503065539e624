/*
 * Array codec for UByteArrayValue that handles one byte per element through UByteCodec. writeTo
 * encodes the first i bytes of the storage. Decoding works on a UByteArrayBuilder obtained from
 * toBuilder, and readInto appends each decoded byte to it. newEmpty supplies a zero-length value.
 */
package unnamed;

public final class ByteArrayCodec extends PrimitiveArrayCodec {
    public static final ByteArrayCodec INSTANCE = new ByteArrayCodec(UByteCodec.INSTANCE);

    @Override
    public final int sizeOf(Object obj) {
        byte[] storage = ((UByteArrayValue) obj).storage;
        SharedHelpers.checkParameterNotNull(storage, "$this$collectionSize");
        return storage.length;
    }

    @Override
    public final void readInto(CompositeInput decoder, int i, Object obj) {
        UByteArrayBuilder builder = (UByteArrayBuilder) obj;
        SharedHelpers.checkParameterNotNull(builder, "builder");
        // Decodes element i inline, grows the buffer if needed, then stores the byte at position
        // and advances it by one; position is therefore also the count of bytes held.
        byte byteValue = decoder.decodeInlineElement(this.descriptor, i).decodeByte();
        ArrayBuilder.ensureCapacityDefault(builder);
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = byteValue;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] storage = ((UByteArrayValue) obj).storage;
        SharedHelpers.checkParameterNotNull(storage, "$this$toBuilder");
        UByteArrayBuilder builder = new UByteArrayBuilder();
        // The builder starts on the value's own array with position at its end, so appended bytes
        // follow the existing ones, and ensureCapacity(10) is then applied to that buffer.
        builder.buffer = storage;
        builder.position = storage.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmpty() {
        byte[] storage = new byte[0];
        return new UByteArrayValue(storage);
    }

    @Override
    public final void writeTo(CompositeOutput encoder, Object obj, int i) {
        byte[] storage = ((UByteArrayValue) obj).storage;
        SharedHelpers.checkParameterNotNull(encoder, "encoder");
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeInlineElement(this.descriptor, i2).encodeByte(storage[i2]);
        }
    }

    public ByteArrayCodec(ElementCodec elementCodec) {
        super(elementCodec);
    }
}
