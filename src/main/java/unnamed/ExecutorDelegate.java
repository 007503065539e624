/*
 * Producer stage that wraps each dispatch in a DispatchTask, which carries this object, the flags,
 * the context, the ordering flag and the handler. It then passes that task, with the same context,
 * to the next producer. The executor and buffer pool are kept here so the task can reach them
 * through its reference to this object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDelegate implements Producer {

    public final Executor executor;
    public final BufferPool scheduler;
    public final Producer delegate;
    public final ProducerHandler handler;
    public final boolean ordered;

    /**
     * The executor, buffer pool and handler must be non-null, because each throw null raises a
     * NullPointerException.
     */
    public ExecutorDelegate(Executor executor, BufferPool bufferPool, Producer producer, boolean ordered, ProducerHandler producerHandler) {
        if (executor == null) {
            throw null;
        }
        this.executor = executor;
        if (bufferPool != null) {
            this.scheduler = bufferPool;
            this.delegate = producer;
            if (producerHandler != null) {
                this.handler = producerHandler;
                this.ordered = ordered;
                return;
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void dispatch(StatusFlags statusFlags, ProducerContext producerContext) {
        DispatchTask dispatchTask = new DispatchTask(this, statusFlags, producerContext, this.ordered, this.handler);
        this.delegate.dispatch(dispatchTask, producerContext);
    }
}
