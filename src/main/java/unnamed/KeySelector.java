package unnamed;

/**
 * Maps an element to the key it is grouped and compared by.
 */
public interface KeySelector {
    Object keyOf(Object element);
}
