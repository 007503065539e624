/*
 * Continuation for SoftrouterSessionManager.reportStatistics: on resume it stores the result, sets
 * the label's sign bit so the state machine knows it is resuming, and calls reportStatistics again
 * with the manager and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SoftrouterSessionManager manager;

    public ResumeContinuation(SoftrouterSessionManager softrouterSessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = softrouterSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SoftrouterSessionManager.reportStatistics(this.manager, this);
    }
}
