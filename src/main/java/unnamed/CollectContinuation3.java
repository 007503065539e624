/*
 * Resumes a suspended SourceFlow.collect: invokeSuspend stores the resumed value in result, sets
 * the sign bit of state and re-enters collect with a null collector and this continuation.
 */
package unnamed;

public final class CollectContinuation3
extends ContinuationBase {
    public Object result;
    public int state;
    public SourceFlow flowRef;
    public FlowCollector2 collectorRef;
    public final SourceFlow flow;

    public CollectContinuation3(SourceFlow sourceFlow, Continuation continuation) {
        super(continuation);
        this.flow = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
