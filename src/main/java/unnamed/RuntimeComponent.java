package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers of the data-transport runtime graph that PreferencesStore.buildGraph wires from
 * Google's datatransport factories; rootProvider yields the TransportRuntime. The library's own
 * component class is not public, so the graph is kept here.
 */
public final class RuntimeComponent {
    /** Executor. */
    public Provider baseProvider;
    /** The application context. */
    public Factory contextHolder;
    /** Backend registry. */
    public Provider contextProvider;
    /** Schema manager of the event store. */
    public Factory indexedFactory;
    /** Package name the event store is keyed by. */
    public Provider dynamicProvider;
    /** The SQLite event store, which is also the synchronization guard and metrics store. */
    public Provider combinedProvider;
    /** The TransportRuntime. */
    public Provider rootProvider;
}
