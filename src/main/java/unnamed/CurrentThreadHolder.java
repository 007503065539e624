package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal<ThreadState> current = new ThreadLocal<>();

    /**
     * Creates the state lazily, once per thread. Later calls on the same thread return that same
     * object.
     */
    public static ThreadState getCurrent() {
        ThreadLocal threadLocal = current;
        ThreadState threadState = (ThreadState) threadLocal.get();
        if (threadState == null) {
            threadState = new ThreadHolder(Thread.currentThread());
            threadLocal.set(threadState);
        }
        return threadState;
    }
}
