/*
 * Holds the state of a suspended BatchProcessor.process call. The fields keep its locals, and
 * label records where it resumes. invokeSuspend stores the resumed result and enters process
 * again.
 */
package unnamed;

import java.util.List;

public final class BatchProcessContinuation extends ContinuationBase {
    public BatchProcessor stateOwner;
    public List items;
    public PendingEntry pending;
    public Object result;
    public int label;
    public final BatchProcessor owner;

    public BatchProcessContinuation(BatchProcessor batchProcessor, BaseContinuation continuation) {
        super(continuation);
        this.owner = batchProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.label |= 0x80000000;
        // On resume, null is passed for the second argument, and this continuation, with its
        // flagged label, goes last.
        return BatchProcessor.process(this.owner, null, this);
    }
}
