/*
 * StoreStrategy whose snapshot is always empty. createSnapshot ignores its flag and returns
 * EmptyList.EMPTY with false and 4.
 */
package unnamed;

public final class DefaultStore extends StoreStrategy {
    @Override // unnamed.StoreStrategy
    public final StoreSnapshot createSnapshot(boolean z) {
        return new StoreSnapshot(EmptyList.EMPTY, false, 4);
    }

    public DefaultStore(StoreConfig config, Invokable provider) {
        super(config, provider);
    }
}
