package unnamed;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class ExecutorDispatcher implements BiConsumer {
    public final RequestStore executor;

    public ExecutorDispatcher(RequestStore requestStore) {
        this.executor = requestStore;
    }

    /**
     * Expects a RequestKey and an Executor, and runs the work for that key on the given executor.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        RequestKey requestKey = (RequestKey) obj;
        ((Executor) obj2).execute(new ArgRunnable(19, requestKey, this.executor));
    }
}
