/*
 * Iterable whose iterator depends on kind. Kind 0 returns the shared ClassIdFactory.ITERATOR, and
 * any other value returns Card.ITERATOR.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorProvider implements Iterable {
    public final int kind;

    public IteratorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ClassIdFactory.ITERATOR;
            default:
                return Card.ITERATOR;
        }
    }
}
