package unnamed;

/**
 * The elements offered to a MutationHandler, in insertion order. Removing an element drops it.
 */
public final class TrackedElementSet {
    public final OrderedElementSet set;

    public TrackedElementSet(OrderedElementSet set) {
        this.set = set;
    }

    public boolean remove(Object element) {
        return this.set.remove(element);
    }
}
