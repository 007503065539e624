/*
 * Resumption frame for a suspending call on ContinuationOwner: invokeSuspend stores the resumed
 * value, sets the top bit of label without touching its lower bits, and calls runSuspended again
 * with this frame.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public int label;
    public final ContinuationOwner owner;

    public Object result;
    public SuspendFrame parentContinuation;

    public ContinuationState(ContinuationOwner owner,
                             ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return ContinuationOwner.runSuspended(this.owner, null, this);
    }
}
