package unnamed;

/**
 * An event handed to a {@link DisposableTarget}.
 */
public interface DisposeEvent {
}
