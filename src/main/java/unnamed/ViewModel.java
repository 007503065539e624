/*
 * Base class that collects resources in a CloseableRegistry and closes them together when the
 * model is cleared. Keyed resources sit in a map under the registry lock, and unkeyed ones go
 * through the registry's add. The clear method closes both groups and then calls onCleared for
 * subclasses.
 */
package unnamed;

import java.io.Closeable;

public abstract class ViewModel {
    private final CloseableRegistry impl = new CloseableRegistry();

    public ViewModel() {
    }

    public final void addCloseable(String key, AutoCloseable closeable) {
        SharedHelpers.checkParameterNotNull(key, "key");
        SharedHelpers.checkParameterNotNull(closeable, "closeable");
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            // Once the registry is cleared, a keyed resource is closed at once rather than stored.
            if (impl.cleared) {
                CloseableRegistry.close(closeable);
                return;
            }
            Object object = impl.lock;
            AutoCloseable previous;
            synchronized (object) {
                // put returns whatever was stored under the key before; that earlier resource is
                // closed after the lock is released.
                previous = ((AutoCloseable) impl.keyedCloseables.put(key, closeable));
            }
            CloseableRegistry.close(previous);
            return;
        }
    }

    public void addCloseable(AutoCloseable closeable) {
        SharedHelpers.checkParameterNotNull(closeable, "closeable");
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            impl.add(closeable);
        }
    }

    @DeprecatedApi
    public void addCloseable(Closeable closeable) {
        SharedHelpers.checkParameterNotNull(closeable, "closeable");
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            impl.add(closeable);
        }
    }

    public final void clear$lifecycle_viewmodel_release() {
        CloseableRegistry impl = this.impl;
        // cleared is set before anything is closed, so a second call closes nothing, yet onCleared
        // below runs on every call.
        if (impl != null && !impl.cleared) {
            impl.cleared = true;
            Object object = impl.lock;
            synchronized (object) {
                for (Object o : impl.keyedCloseables.values()) {
                    AutoCloseable closeable = (AutoCloseable) o;
                    CloseableRegistry.close(closeable);
                }
                for (Object o : impl.closeables) {
                    AutoCloseable closeable = (AutoCloseable) o;
                    CloseableRegistry.close(closeable);
                }
                // Only the unkeyed list is emptied. Keyed entries stay in the map after being
                // closed, and getCloseable still returns them.
                impl.closeables.clear();
            }
        }
        onCleared();
    }

    public final <T extends AutoCloseable> T getCloseable(String key) {
        SharedHelpers.checkParameterNotNull(key, "key");
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            Object object = impl.lock;
            synchronized (object) {
                Object value = ((AutoCloseable) impl.keyedCloseables.get(key));
                // Unchecked cast: an unknown key gives null, and a wrong T surfaces as
                // ClassCastException where the caller uses the result.
                return (T) value;
            }
        }
        return null;
    }

    public void onCleared() {
    }
}
