/*
 * Continuation frame for a suspended emit call on a FlowEmitter: resuming it stores the result and
 * calls emit again with this frame.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {

    public FlowEmitter savedFlow;
    public final FlowEmitter flow;
    public int suspendState;
    public Object result;

    public EmitContinuation(FlowEmitter consumer, Continuation2 continuation) {
        super(continuation);
        this.flow = consumer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of suspendState is set before re-entry, and the other bits stay as they
        // were.
        this.suspendState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
