package unnamed;

/**
 * An event handed to a {@link StateUpdater}.
 */
public interface UpdateEvent {
}
