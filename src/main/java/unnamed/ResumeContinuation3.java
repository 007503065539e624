/*
 * Continuation for SuspendOwner.resume. When resumed, it stores the incoming result and sets bit
 * 31 of label. It then calls resume(0L, this) again, passing itself so that call can pick up the
 * stored result.
 */
package unnamed;

public final class ResumeContinuation3 extends Continuation3 {
    public Object result;
    public int label;
    public final SuspendOwner onUnregister;
    public ContinuationDelegate instanceConstructor;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit and keeps the lower bits of label as they were.
        this.label |= -2147483648;
        return onUnregister.resume(0L, this);
    }

    public ResumeContinuation3(SuspendOwner owner, Continuation3 completion) {
        super(completion);
        onUnregister = owner;
    }
}
