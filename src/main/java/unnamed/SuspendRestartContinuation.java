/*
 * Holds the resume state for a suspended RestartOperation.execute call: a label, the resumed value
 * and five state fields. invokeSuspend stores the resumed value, sets the sign bit of label, and
 * calls execute again with this continuation, while the other arguments are null or zero.
 */
package unnamed;

public final class SuspendRestartContinuation extends ContinuationBase {
    public int label;
    public RestartOperation stateA;
    public StringRef stateB;
    public RestartState stateC;
    public RestartRecord stateD;
    public StringRef stateE;
    public Object result;

    public SuspendRestartContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return RestartOperation.execute(null, null, null, null, null, 0L, this);
    }
}
