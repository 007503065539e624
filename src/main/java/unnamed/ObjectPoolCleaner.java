/*
 * Recycle listener that, when called with true, clears every pool item that is neither done nor
 * cleared, then restarts it, or puts it in the pending set if the pool is paused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ObjectPoolCleaner implements RecycleListener {

    public final PoolOwner lock;
    public final ObjectPool pool;
    public ObjectPoolCleaner(PoolOwner lock, ObjectPool pool) {
        super();
        this.lock = lock;
        this.pool = pool;
    }

    @Override
    public final void recycleIdle(boolean z) {
        if (z) {
            // The owner lock is held for the whole pass, and the loop walks the snapshot of items
            // rather than the live set; false does nothing.
            synchronized (this.lock) {
                ObjectPool pool = this.pool;
                for (PooledObject item : (ArrayList<PooledObject>) Utils2.snapshot((Set) pool.items)) {
                    if (!item.isDone() && !item.isCleared()) {
                        item.clear();
                        if (!pool.paused) {
                            item.restart();
                            continue;
                        }
                        // While paused, items wait in the pending set
                        ((HashSet) pool.pending).add(item);
                    }
                }
            }
        }
    }
}
