/*
 * Resume frame for ResultSource.await, keeping the source, a state reference, the last result and
 * a label.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public Object result;

    public ResultState stateRef;
    public final ResultSource owner;

    public int label;

    public ResultContinuation(ResultSource source, Continuation2 completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Records the resumed value and sets the sign bit of label before calling await again with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.await(null, this);
    }
}
