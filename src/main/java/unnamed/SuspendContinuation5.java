/*
 * Continuation that records the resumed result and re-enters the owner's execute, passing itself
 * and null for the other arguments.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendingRequest owner;

    public SuspendContinuation5(SuspendingRequest owner, Continuation2 delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the sign bit keeps the lower label bits; for example, label 2 becomes
        // 0x80000002.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.execute(null, null, null, this);
    }
}
