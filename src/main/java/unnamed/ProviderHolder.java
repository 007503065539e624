package unnamed;

/**
 * InputEvent that only carries the ValueProvider it was built with.
 */
public final class ProviderHolder implements InputEvent {
    public final ValueProvider source;

    public ProviderHolder(ValueProvider source) {
        this.source = source;
    }
}
