/*
 * A suspend-call frame for dq2.a. It saves the resume result, a label and two values between
 * suspensions, and re-enters dq2.a with itself when resumed.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public Object result;
    public int label;
    public RE1 ref;
    public WE1 state;
    public final dq2 owner;

    public SuspendContinuation4(final dq2 owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return dq2.a(this.owner, this);
    }
}
