/*
 * A mutable set base that fixes size() to delegate to the subclass's computeSize(), so each
 * subclass supplies its count there instead.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet {
    public AbstractSizedSet() {}

    public abstract int computeSize();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return computeSize();
    }

    public AbstractSizedSet(int i) {}
}
