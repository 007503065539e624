/*
 * Defers a jS1.t0 call on one map's key set and the matching values list from a ValueSource,
 * choosing the first or the second pair by index.
 */
package unnamed;

public final class KeySetSupplier implements ComposeContext {
    public final int index;
    public final MapPair left;
    public final ValueSource right;

    public KeySetSupplier(MapPair left, ValueSource right, int index) {
        this.index = index;
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return jS1.t0(this.left.first.keySet(), (Iterable)this.right.firstValues());
            // Any index other than 0, such as 1 or 7, takes the second map and secondValues().
            default:
                return jS1.t0(this.left.second.keySet(), (Iterable)this.right.secondValues());
        }
    }
}
