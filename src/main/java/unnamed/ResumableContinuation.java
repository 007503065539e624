/*
 * Suspension frame for CollectorState2.awaitOffsets that keeps its saved offset, sequence and
 * result.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public final CollectorState2 owner;
    public long offset;
    public long sequence;
    public int label;
    public Object result;

    public ResumableContinuation(CollectorState2 collectorState2, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = collectorState2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before awaitOffsets is re-entered with this frame and zero
        // for both long arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitOffsets(0L, 0L, this);
    }
}
