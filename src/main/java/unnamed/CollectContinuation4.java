/*
 * Continuation frame for a suspending collect on flow. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls flow.collect again with this frame so the call resumes
 * from its saved fields.
 */
package unnamed;

public final class CollectContinuation4 extends yF {

    public final gA flow;

    public y90 currentSlot;

    public WE1 currentValue;

    public gA currentCollector;
    public int label;
    public Object result;

    public CollectContinuation4(gA flow, wF completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
