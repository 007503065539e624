package unnamed;

/**
 * A pooled key: release hands it back to its pool for reuse.
 */
public interface Releasable {
    void release();
}
