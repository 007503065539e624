package unnamed;

/**
 * Receives dispose events. ActionDispatcher body 22 adapts one to a Function1.
 */
public interface DisposableTarget {
    void handle(DisposeEvent event);
}
