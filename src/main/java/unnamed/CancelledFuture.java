package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that is already cancelled when it is made. INSTANCE is shared, since a cancelled
 * future carries no value.
 */
public final class CancelledFuture<V> extends AbstractFuture<V> {
    public static final CancelledFuture INSTANCE = new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
