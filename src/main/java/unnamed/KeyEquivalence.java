package unnamed;

/**
 * Tells whether two elements may stand in for each other.
 */
public interface KeyEquivalence {
    boolean areEquivalent(Object first, Object second);
}
