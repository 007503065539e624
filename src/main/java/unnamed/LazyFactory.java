/*
 * Zero-argument factory that chooses by kind. Kind 0 builds a new ThemeHolder for owner, kind 1
 * runs owner's factory on primaryInput, and any other value runs it on secondaryInput.
 */
package unnamed;

public final class LazyFactory implements re0 {
    public final int kind;

    public final LazyOwner owner;

    public LazyFactory(LazyOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The choice is made again on each invoke; nothing is cached in this class.
        switch (this.kind) {
            case 0:
                return new ThemeHolder(this.owner);
            case 1:
                LazyOwner first = this.owner;
                return first.factory.create(first.primaryInput);
            default:
                LazyOwner second = this.owner;
                return second.factory.create(second.secondaryInput);
        }
    }
}
