/*
 * A node that pairs a task with the Executor that runs it and can be chained through the mutable
 * next link; EMPTY holds null for both.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public static final ExecutorTask EMPTY = new ExecutorTask();
    public ExecutorTask next;
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }

    public ExecutorTask() {
        this.task = null;
        this.executor = null;
    }
}
