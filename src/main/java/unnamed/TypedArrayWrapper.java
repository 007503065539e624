/*
 * Wraps a JavaScript typed array and reads its elements as doubles. Length, offset, byte length,
 * direct buffer and writes all go to the raw array. get turns an element index into a byte
 * position, and iteration uses a MultiTypeIterator over this wrapper.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class TypedArrayWrapper implements RawArrayBacked, TypedArrayAccess, DoubleArrayAccess {
    public final JavaScriptTypedArray rawArray;

    public TypedArrayWrapper(JavaScriptTypedArray rawArray) {
        // The raw array must not be null, because every accessor goes through it.
        SharedHelpers.checkParameterNotNull(rawArray, "rawArray");
        this.rawArray = rawArray;
    }

    @Override
    public final JavaScriptTypedArray getRawArray() {
        return this.rawArray;
    }

    @Override
    public final ByteBuffer toDirectBuffer() {
        return getRawArray().toDirectBuffer();
    }

    @Override
    public final Iterator iterator() {
        return new MultiTypeIterator(this);
    }

    @Override
    public final int getByteLength() {
        return getRawArray().a();
    }

    @Override
    public final int getByteOffset() {
        return getRawArray().d();
    }

    @Override
    public final int getLength() {
        return getRawArray().getLength();
    }

    @Override
    public final Object get(final int n) {
        // An index below 0, or at or past the length, throws before any memory is read; with
        // length 4, index 3 reads bytes 24 to 31 and index 4 throws.
        if (this.getLength() <= n || n < 0) {
            throw new IndexOutOfBoundsException();
        }
        // Each element is an 8-byte double.
        return getRawArray().readDouble(n * 8);
    }

    @Override
    public final void write(final byte[] array, final int n, final int n2) {
        getRawArray().write(array, n, n2);
    }

}
