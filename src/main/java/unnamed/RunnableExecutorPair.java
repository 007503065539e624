/*
 * A node in a singly linked list of runnables, each paired with the executor meant to run it. next
 * links the nodes, and EMPTY is a shared node that holds neither.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RunnableExecutorPair {
    public static final RunnableExecutorPair EMPTY = new RunnableExecutorPair(null, null);
    public final Executor executor;
    public RunnableExecutorPair next;
    public final Runnable runnable;

    public RunnableExecutorPair(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
