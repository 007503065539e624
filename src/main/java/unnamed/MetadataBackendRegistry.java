package unnamed;

import android.content.Context;

/**
 * Registry of transport backends, built from the application context and the factory that makes
 * each backend's creation context.
 */
public final class MetadataBackendRegistry {
    public final Context context;
    public final CreationContextFactory creationContextFactory;

    public MetadataBackendRegistry(Context context, CreationContextFactory creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }
}
