/*
 * Pairs an index with a CloseHelper; closing the handle closes that helper, and the index is only
 * stored here.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableHandle implements Closeable {

    public final int index;

    public final CloseHelper resource;

    public CloseableHandle(int i, CloseHelper closeHelper) {
        this.index = i;
        this.resource = closeHelper;
    }

    @Override
    public final void close() {
        this.resource.close();
    }
}
