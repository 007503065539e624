/*
 * Frame for SuspendOwner.execute. On resume it stores the value, sets label's sign bit and
 * re-enters execute with a null first argument and this frame.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {
    public Object lambda;
    public CoroutineMutex mutex;
    public StateEntry entry;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendResultContinuation(SuspendOwner r, ContinuationBase f) {
        super(f);
        this.owner = r;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
