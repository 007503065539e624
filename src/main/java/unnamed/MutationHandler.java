package unnamed;

/**
 * Decides which of the tracked elements are kept; the ones it removes from the set are dropped.
 */
public interface MutationHandler {
    void applyMutations(TrackedElementSet tracker);
}
