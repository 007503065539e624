/*
 * Glide model-loader factory that turns Android resource ids into InputStreams by delegating to
 * DirectResourceLoader. It also provides helpers that report InputStream as the data class, open a
 * raw resource, and close a stream.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDecoder implements ModelLoaderFactory<Integer, InputStream> {
    /**
     * Shared instance; context must be set before build, because it is passed to each resource
     * loader.
     */
    public static final InputStreamDecoder instance = new InputStreamDecoder();
    /**
     * Read each time build runs, so a change takes effect only for loaders built afterwards.
     */
    public Context context;

    @Override
    public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory rs) {
        return DirectResourceLoader.inputStreamFactory(this.context).build(rs);
    }

    /**
     * Nothing is held between builds, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }

    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * The cast is unchecked; any object other than an InputStream throws ClassCastException.
     */
    public void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    /**
     * The theme is ignored; openRawResource throws Resources.NotFoundException for an id that does
     * not exist.
     */
    public Object loadResource(int resourceId, Resources.Theme theme, Resources resources) {
        return resources.openRawResource(resourceId);
    }
}
