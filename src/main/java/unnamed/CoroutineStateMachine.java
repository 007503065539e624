/*
 * Resumable step of SoftrouterSessionManager.monitorConnection. It keeps the owner plus a saved
 * label and index, and each resume stores the result and re-enters monitorConnection with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineStateMachine extends ContinuationImpl {
    public int resultState;
    public final SoftrouterSessionManager owner;
    public Object result;
    public int savedLabel;
    public int savedIndex;

    public CoroutineStateMachine(SoftrouterSessionManager softrouterSessionManager, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = softrouterSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of resultState marks this as a resumption rather than a first call.
        this.resultState |= Integer.MIN_VALUE;
        return SoftrouterSessionManager.monitorConnection(this.owner, this);
    }
}
