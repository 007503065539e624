/*
 * Exposes the stream's internal byte array without copying. Only the first size() bytes hold
 * written data, and a later write that grows the stream swaps in a new array, so a returned
 * reference can go stale.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.ByteArrayOutputStream;

/** A ByteArrayOutputStream whose internal buffer can be read without copying. */
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        return this.buf;
    }

    public final byte[] getBufferNonNull() {
        byte[] bArr = this.buf;
        Intrinsics.checkNotNullExpressionValue(bArr, "buf");
        return bArr;
    }

    public ExposedByteArrayOutputStream() {
    }

    public ExposedByteArrayOutputStream(int i) {
        super(i);
    }
}
