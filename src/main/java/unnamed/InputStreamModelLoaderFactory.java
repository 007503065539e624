/*
 * Glide rewinder factory for InputStream data. Each build wraps the given stream in an
 * InputStreamRewinder that borrows buffers from the shared ArrayPool. Any other object type fails
 * at the cast.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class InputStreamModelLoaderFactory implements DataRewinder.Factory {
    public final ArrayPool bufferPool;

    public InputStreamModelLoaderFactory(ArrayPool bytePool) {
        this.bufferPool = bytePool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataRewinder build(Object obj) {
        InputStream inputStream = (InputStream) obj;
        return new InputStreamRewinder(inputStream, bufferPool);
    }
}
