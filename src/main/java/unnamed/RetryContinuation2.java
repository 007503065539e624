/*
 * Resume frame for RetryOperation.runStep, holding the operation, the last result and a label.
 */
package unnamed;

public final class RetryContinuation2 extends ContinuationBase {
    public Object result;

    public int label;

    public final RetryOperation owner;

    public RetryContinuation2(RetryOperation operation, ContinuationBase completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, then re-enters runStep with the
        // same operation and this frame.
        this.label |= Integer.MIN_VALUE;
        return RetryOperation.runStep(this.owner, this);
    }
}
