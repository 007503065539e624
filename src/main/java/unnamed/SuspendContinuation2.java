/*
 * Holds the state of a suspended SuspendCalls.invoke call; invokeSuspend saves the resumed result
 * in resultValue and calls invoke again with this continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Continuation2 job;
    public Object resultValue;
    public int labelFlags;

    public SuspendContinuation2(ParentContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Marks the continuation as resumed before re-entering the suspend call.
        this.labelFlags |= Integer.MIN_VALUE;
        return SuspendCalls.invoke(null, this);
    }
}
