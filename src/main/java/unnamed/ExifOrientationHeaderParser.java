/*
 * Image header parser that only reads orientation. Image type is always UNKNOWN and alpha is
 * always false, for streams and buffers alike. Buffers are wrapped in a stream so that both kinds
 * of input share one orientation path.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationHeaderParser implements ImageMetadataParser {
    @Override
    public final int getOrientation(InputStream is, BufferPool arrayPool) {
        int orientation = new ExifOrientationReader(is).readOrientation();
        // A reader result of 0 is reported as -1. Any other value passes through unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final boolean hasAlphaFromStream(InputStream stream, BufferPool arrayPool) {
        return false;
    }

    @Override
    public final ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser$ImageType getTypeFromStream(InputStream stream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasAlphaFromBuffer(ByteBuffer byteBuffer, BufferPool arrayPool) {
        return false;
    }

    @Override
    public final int getOrientationFromBuffer(ByteBuffer byteBuffer, BufferPool arrayPool) {
        AtomicReference atomicReference = ByteBufferStreams.bufferRef;
        return getOrientation(new ByteBufferInputStream(byteBuffer), arrayPool);
    }
}
