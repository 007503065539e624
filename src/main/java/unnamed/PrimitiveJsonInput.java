/*
 * Presents a single primitive JSON value as a decoder input whose one element is tagged
 * "primitive" and always reported at index 0.
 */
package unnamed;

public final class PrimitiveJsonInput extends JsonElementInput {
   public final JsonElementValue primitiveValue;

   public PrimitiveJsonInput(SerializerContext json, JsonElementValue value, String discriminator) {
      super(json, discriminator);
      SharedHelpers.checkParameterNotNull(json, "json");
      SharedHelpers.checkParameterNotNull(value, "value");
      this.primitiveValue = value;
      // getElementForTag accepts only this literal, so the tag pushed here must be that same
      // constant.
      this.tagStack.add("primitive");
   }

   @Override
   public final JsonElementValue currentElement() {
      return this.primitiveValue;
   }

   @Override
   public final JsonElementValue getElementForTag(String tag) {
      SharedHelpers.checkParameterNotNull(tag, "tag");
      // Identity check: only the constant tag pushed in the constructor is accepted.
      if (tag != "primitive") {
         throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag");
      } else {
         return this.primitiveValue;
      }
   }

   @Override
   public final int decodeElementIndex(ElementDescriptor descriptor) {
      SharedHelpers.checkParameterNotNull(descriptor, "descriptor");
      // Every call returns index 0, whatever descriptor is passed.
      return 0;
   }
}
