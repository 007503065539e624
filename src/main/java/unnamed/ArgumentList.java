/*
 * Collects call arguments into a growable list in the order given. Single values go in through
 * add, and addSpread flattens arrays, collections, other iterables and iterators. Callers read the
 * finished arguments straight from the public items list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ArgumentList {

    public final ArrayList items;

    public ArgumentList(ArgumentSource constraints) {
        this.items = new ArrayList(1);
    }

    public ArgumentList(int size) {
        this.items = new ArrayList(size);
    }

    public void add(Object element) {
        this.items.add(element);
    }

    /**
     * Null is ignored, and any other unsupported type throws UnsupportedOperationException naming
     * its class. The checks run in order, so a List takes the Collection branch before the
     * Iterable one. An Iterator is drained here and is left exhausted.
     */
    public void addSpread(Object spreadElement) {
        if (spreadElement != null) {
            if (spreadElement instanceof Object[]) {
                Object[] objArray = (Object[]) spreadElement;
                if (objArray.length > 0) {
                    ArrayList list = this.items;
                    // Grows the backing array once to the final size, so 3 existing items plus a
                    // 4-element array reserve room for 7.
                    list.ensureCapacity(list.size() + objArray.length);
                    Collections.addAll(this.items, objArray);
                }
            } else if (spreadElement instanceof Collection) {
                this.items.addAll((Collection) spreadElement);
            } else if (spreadElement instanceof Iterable) {
                for (Object item : (Iterable) spreadElement) {
                    this.items.add(item);
                }
            } else {
                if (!(spreadElement instanceof Iterator)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Don't know how to spread ");
                    sb.append(spreadElement.getClass());
                    throw new UnsupportedOperationException(sb.toString());
                }
                Iterator iterator = (Iterator) spreadElement;
                while (iterator.hasNext()) {
                    this.items.add(iterator.next());
                }
            }
        }
    }
}
