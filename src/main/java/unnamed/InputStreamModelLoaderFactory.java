package unnamed;

import java.io.InputStream;

/**
 * Builds a rewinder for each InputStream, and every one shares the byte pool given here.
 */
public final class InputStreamModelLoaderFactory implements RewinderFactory {
    public final BytePool bufferPool;

    public InputStreamModelLoaderFactory(BytePool bytePool) {
        this.bufferPool = bytePool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Resettable buildLoadData(Object obj) {
        InputStream inputStream = (InputStream) obj;
        return new ObjectHolder(inputStream, bufferPool);
    }
}
