package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDecoder implements Transformer, ResourceStreamOpener {
    /**
     * Shared instance; context must be set before transform, because it is passed to each data
     * source.
     */
    public static final InputStreamDecoder instance = new InputStreamDecoder();
    public Context context;

    @Override
    public ImageDataSource transform(CryptoResult rs) {
        return new ResourceDataSource(this.context, this);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public Object loadResource(int resourceId, Resources.Theme theme, Resources resources) {
        // The caller owns the opened stream and releases it through close.
        return resources.openRawResource(resourceId);
    }
}
