/*
 * List base where subclasses supply element lookup through getItem and the length through
 * computeSize, which size forwards to.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class IndexedAbstractList extends AbstractList implements List, KMappedMarker {
    public IndexedAbstractList() {}

    public abstract Object getItem(int i);

    @Override
    public final Object remove(int i) {
        // remove only returns the element at that index through getItem, and nothing is taken out
        // of the list.
        Object item = getItem(i);
        return item;
    }

    @Override
    public final int size() {
        int computed = computeSize();
        return computed;
    }

    public abstract int computeSize();

    public IndexedAbstractList(int i) {}
}
