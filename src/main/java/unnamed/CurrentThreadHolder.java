/*
 * Gives each thread its own lazily created EventLoop. The first getCurrent call on a thread stores
 * a new ThreadHolder for that thread, and later calls on that thread return the same instance.
 */
package unnamed;

import kotlinx.coroutines.EventLoop;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal<EventLoop> current = new ThreadLocal<>();

    public static EventLoop getCurrent() {
        ThreadLocal threadLocal = current;
        EventLoop threadState = (EventLoop) threadLocal.get();
        if (threadState == null) {
            threadState = new ThreadHolder(Thread.currentThread());
            threadLocal.set(threadState);
        }
        return threadState;
    }
}
