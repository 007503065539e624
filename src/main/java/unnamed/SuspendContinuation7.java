/*
 * Continuation for a suspending state machine. It keeps owner, name, index and label across
 * suspensions, and on resume it records the result and re-enters process with itself.
 */
package unnamed;

public final class SuspendContinuation7 extends ContinuationBase
{
    public final SuspendStateMachine stateMachine;
    public SuspendStateMachine owner;
    public String name;
    public Object result;
    public int index;
    public int label;
    
    public SuspendContinuation7(final SuspendStateMachine stateMachine, final Continuation2 completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits, so process receives the label with its high
        // bit marked.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.process(null, this);
    }
}
