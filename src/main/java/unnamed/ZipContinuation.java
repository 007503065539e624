/*
 * Continuation frame for a suspending call on flowHolder. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls flowHolder.g again with this frame so the call resumes
 * from its saved fields.
 */
package unnamed;

public final class ZipContinuation extends yF {
    public ca1 currentState;

    public pa1 upstream;

    public final pa1 flowHolder;
    public int label;
    public Object result;

    public ZipContinuation(pa1 flowHolder, wF completion) {
        super(completion);
        this.flowHolder = flowHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flowHolder.g(null, this);
    }
}
