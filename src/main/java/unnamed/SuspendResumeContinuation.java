/*
 * Resume frame for ResumableSource.await, holding the source, a pending source, a boolean flag,
 * the last result and a label.
 */
package unnamed;

public final class SuspendResumeContinuation extends ContinuationBase {
    public ResumableSource pending;
    public boolean flag;

    public Object result;

    public final ResumableSource owner;

    public int label;

    public SuspendResumeContinuation(ResumableSource source, Continuation2 completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value, sets the sign bit of label and calls await again with false
        // and this frame.
        return this.owner.await(false, this);
    }
}
