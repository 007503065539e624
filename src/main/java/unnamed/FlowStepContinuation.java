/*
 * Continuation for a suspending Ms0.j call: on resume it stores the result, sets the label's sign
 * bit to mark a resumption, and re-enters j, passing itself.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

public final class FlowStepContinuation extends yF {
    public Ms0 client;
    public Object result;
    public int label;
    public final Ms0 owner;

    public FlowStepContinuation(Ms0 owner, wF continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws BackendException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.j(null, null, null, null, null, false, this);
    }
}
