/*
 * A continuation frame for TrackerSource.request. On resumption it stores the result, sets the
 * sign bit of label, and calls request again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public Object result;
    public final TrackerSource owner;
    public int label;

    public ResumeContinuation2(TrackerSource trackerSource, ContinuationHandle completion) {
        super(completion);
        this.owner = trackerSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.request(0L, null, this);
    }
}
