/*
 * Implements FutureUtil's atomic steps on a FutureState with two field updaters: one stores a
 * waiter set at most once, the other decrements a counter.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicSetUpdater extends FutureUtil {

    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicIntegerFieldUpdater countUpdater;


    public AtomicSetUpdater(AtomicReferenceFieldUpdater stateUpdater, AtomicIntegerFieldUpdater countUpdater) {
        this.stateUpdater = stateUpdater;
        this.countUpdater = countUpdater;
    }

    @Override
    public final void setWaitersIfAbsent(FutureState future, Set waiters) {
        // The loop retries while the swap fails yet the field still reads null, and stops once
        // this call stored the set or any other value is present.
        AtomicReferenceFieldUpdater stateUpdateAtomic = this.stateUpdater;
        // Stores the set only if no other thread has stored one first.
        while (!stateUpdateAtomic.compareAndSet(future, null, waiters) && stateUpdateAtomic.get(future) == null){
        }
    }

    @Override
    public final int decrementCount(FutureState future) {
        return countUpdater.decrementAndGet(future);
    }
}
