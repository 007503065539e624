/*
 * Resume frame for GuardedAction.perform. It stores the incoming result and sets the sign bit of
 * result so perform knows it is resuming rather than starting. It then calls perform again with
 * itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation3 {
    public final /* synthetic */ GuardedAction this$0;
    public int result;
    public Object state;
    public CoroutineMutex frame;
    public GuardedAction owner;
    public ScopeHandle scope;

    public SuspendContinuation(GuardedAction action, Continuation2 cc) {
        super(cc);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.result |= Integer.MIN_VALUE;
        return this.this$0.perform(null, this);
    }
}
