/*
 * Serializes a wrapped long array element by element, through one shared instance built on the
 * long element serializer. toBuilder puts the current values into a builder, readElement appends
 * decoded longs to it, and encode writes values in index order.
 */
package unnamed;

public final class UnsignedLongArraySerializer extends CollectionSerializerBase {
   public static final UnsignedLongArraySerializer INSTANCE = new UnsignedLongArraySerializer(LongSerializers.LONG_SERIALIZER);

   public UnsignedLongArraySerializer(ObjectSerializer elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int collectionSize(Object value) {
      long[] values = ((LongArrayValue)value).values;
      SharedHelpers.checkParameterNotNull(values, "$this$collectionSize");
      return values.length;
   }

   @Override
   public final void readElement(ElementDecoder decoder, int index, Object builderArg) {
      UnsignedLongArrayBuilder builder = (UnsignedLongArrayBuilder)builderArg;
      SharedHelpers.checkParameterNotNull(builder, "builder");
      long value = decoder.decodeElement(this.descriptor, index).decodeLong();
      // The write position is read after ensureWritable, and size advances before the store: with
      // size 3, the value lands at index 3 and size becomes 4.
      ArrayUtils.ensureWritable(builder);
      long[] array = builder.array;
      int position = builder.size;
      builder.size = position + 1;
      array[position] = value;
   }

   @Override
   public final Object toBuilder(Object value) {
      long[] values = ((LongArrayValue)value).values;
      SharedHelpers.checkParameterNotNull(values, "$this$toBuilder");
      UnsignedLongArrayBuilder builder = new UnsignedLongArrayBuilder();
      // The builder takes the values array by reference, and size is set to its full length before
      // grow is called.
      builder.array = values;
      builder.size = values.length;
      builder.grow(10);
      return builder;
   }

   @Override
   public final Object empty() {
      // Each call returns a new zero-length array.
      return new LongArrayValue(new long[0]);
   }

   @Override
   public final void encode(ElementEncoder encoder, Object value, int size) {
      long[] values = ((LongArrayValue)value).values;
      SharedHelpers.checkParameterNotNull(encoder, "encoder");

      // Only the first size elements are written; size comes from the caller and must not exceed
      // the array length, or indexing throws.
      for(int i = 0; i < size; ++i) {
         encoder.encodeElement(this.descriptor, i).encodeLong(values[i]);
      }

   }
}
