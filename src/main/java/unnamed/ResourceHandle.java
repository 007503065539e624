/*
 * A disposable handle in which only dispose must be implemented; the other methods default to
 * no-ops or zero.
 */
package unnamed;

public interface ResourceHandle {
    default long getLongAt(int index) {
        return 0L;
    }

    default void attach(ResourceOwner owner) {
    }

    void dispose();

    default int getState() {
        return 0;
    }

    default void update(int index, long value) {
    }
}
