package unnamed;

/**
 * Applies update events to a state. ActionDispatcher body 26 adapts one to a Function1.
 */
public interface StateUpdater {
    void apply(UpdateEvent event);
}
