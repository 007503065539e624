package unnamed;

/**
 * Unregisters a listener added earlier; removing one that is not registered does nothing.
 */
public interface ListenerRemover {
    void removeListener(Object listener);
}
