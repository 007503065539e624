package unnamed;

/**
 * Exposes, as a ContentState, the Lifecycle fixed at construction.
 */
public final class LifecycleHolder implements ContentState {
    public final Lifecycle lifecycle;

    public LifecycleHolder(Lifecycle lifecycle) {
        super();
        this.lifecycle = lifecycle;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }
}
