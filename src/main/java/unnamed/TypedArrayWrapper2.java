/*
 * Wraps a JavaScriptTypedArray as an indexed, iterable view of 4-byte elements, and passes size,
 * offset, direct-buffer and write requests straight to the wrapped array.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class TypedArrayWrapper2 implements TypedArrayView, RawTypedArrayHolder, DirectBufferSource {
   public final JavaScriptTypedArray array;

   public TypedArrayWrapper2( JavaScriptTypedArray rawArray) {
      SharedHelpers.checkParameterNotNull(rawArray, "rawArray");
      this.array = rawArray;
   }

   @Override
   public final int rawSize() {
      return this.array.a();
   }

   @Override
   public final JavaScriptTypedArray getRawArray() {
      return this.array;
   }

   @Override
   public final int rawOffset() {
      return this.array.d();
   }

   // elements are 4 bytes wide
   @Override
   public final Object get(int index) {
      // Valid indexes run from 0 to getLength() minus 1, and index i is read at byte offset i * 4,
      // so index 3 reads at offset 12; any other index throws IndexOutOfBoundsException.
      if (index >= 0 && index < this.getLength()) {
         return this.array.read4Byte(index * 4);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   @Override
   public final int getLength() {
      return this.array.getLength();
   }

   @Override
   public final Iterator iterator() {
      return new TypedArrayIterator(this);
   }

   @Override
   public final ByteBuffer toDirectBuffer() {
      return this.array.toDirectBuffer();
   }

   @Override
   public final void write( byte[] buffer, int position, int size) {
      this.array.write(buffer, position, size);
   }
}
