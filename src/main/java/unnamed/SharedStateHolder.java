/*
 * Holds one lazily created process-wide instance with its own StateRegistry, plus a static default
 * ExecutorWrapper.
 */
package unnamed;

public final class SharedStateHolder extends CoroutineLaunchers {
    public static volatile SharedStateHolder instance;
    public static final ExecutorWrapper defaultLoader = new ExecutorWrapper(0);
    public final StateRegistry stateStore = new StateRegistry();

    /**
     * The volatile field lets the fast path skip the lock, and the second null check inside the
     * lock stops two threads from each creating an instance.
     */
    public static SharedStateHolder getInstance() {
        SharedStateHolder sharedStateHolder = instance;
        if (sharedStateHolder != null) {
            return sharedStateHolder;
        }
        synchronized (SharedStateHolder.class) {
            if (instance == null) {
                instance = new SharedStateHolder();
            }
        }
        return instance;
    }
}
