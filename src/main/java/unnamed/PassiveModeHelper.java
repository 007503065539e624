package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The state and dataSource fields take a different role for each use: image cache with a
 * CacheDirSource, a B0 result, or a Provider2 binding. Calling a method that does not match how
 * the instance was built fails with a ClassCastException. The SDK's passive mode state (with its
 * DAO) moved to PassiveModeTracker.
 */
public final class PassiveModeHelper implements Provider2 {

    public volatile Object state;
    public Object dataSource;

    public PassiveModeHelper(Object source) {
        dataSource = source;
    }
    public PassiveModeHelper(io.sentry.B0 instance) {
        state = null;
        dataSource = instance;
    }
    /**
     * Lazy init with double-checking on the volatile state field. If the cache directory is
     * missing or cannot be created, it falls back to KoinHolder(20).
     */
    public ImageCache getDiskCache() {
        ImageCache result = (ImageCache) state;
        if (result == null) {
            synchronized (this) {
                result = (ImageCache) state;
                if (result == null) {
                    final File cacheDir = ((ContextHolder2) ((CacheDirSource) dataSource).holder).context.getCacheDir();
                    File index = null;
                    if (cacheDir != null) {
                        File cacheDir1 = new File(cacheDir, "image_manager_disk_cache");
                        index = cacheDir1;
                    }
                    if (index != null && (index.isDirectory() || index.mkdirs())) {
                        result = new DiskLruCacheWrapper(index);
                        state = result;
                    }
                }
                if (result == null) {
                    result = (ImageCache) (state = new KoinHolder(20));
                }
            }
        }
        return result;
    }
    public Object resolve(Context context) {
        Object result = this.state;
        if (result == null) {
            synchronized (this) {
                result = this.state;
                if (result == null) {
                    this.state = result = ((io.sentry.B0) this.dataSource).c(context);
                }
            }
        }
        return result;
    }
    /**
     * The binding from dataSource must be non-null; it is computed once and then cached.
     */
    @Override
    public Object get() {
        Object state = this.state;
        if (state == null) {
            synchronized (this) {
                state = this.state;
                if (state == null) {
                    Object binding = ((Provider2) this.dataSource).get();
                    FreqReader.checkNotNull(binding, "Argument must not be null");
                    state = binding;
                    this.state = state;
                }
            }
        }
        return state;
    }

}
