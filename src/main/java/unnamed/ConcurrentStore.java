/*
 * Holds a StoreBuffer created with 16 and an enabled flag set to true.
 */
package unnamed;

public final class ConcurrentStore {
    public final StoreBuffer buffer = new StoreBuffer(16);
    public final boolean enabled;

    public ConcurrentStore() {
        this.enabled = true;
    }
}
