/*
 * Bridges a coroutine continuation to a Java Consumer by turning each resumption into a
 * ResultHolder.
 */
package unnamed;

import java.util.function.Consumer;

public final class ContinuationResumer implements Continuation2 {
    public final CoroutineContext context;
    public final Consumer consumer;

    public ContinuationResumer(CoroutineContext ctx, Consumer<ResultHolder> consumer) {
        this.context = ctx;
        this.consumer = consumer;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        // A Failure-wrapped result counts as failure. Its value slot is then null, and the
        // exception comes from Result.exceptionOrNull.
        boolean success = !(result instanceof Failure);
        ResultHolder holder = new ResultHolder(success, success ? result : null, Result.exceptionOrNull(result));
        this.consumer.accept(holder);
    }
}
