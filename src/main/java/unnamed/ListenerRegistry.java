/*
 * Wraps a callback in a CallbackEntry and registers it under an int key. The registry must be a
 * ListenerRegistryImpl, or the cast throws.
 */
package unnamed;

public interface ListenerRegistry {
    static void registerListener(ListenerRegistry listenerRegistry, int i, ActionCallback actionCallback) {
        ((ListenerRegistryImpl) listenerRegistry).listeners.register(i, new CallbackEntry(actionCallback));
    }
}
