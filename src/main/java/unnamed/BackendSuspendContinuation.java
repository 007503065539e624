/*
 * Continuation for a suspending Hq0.b call: on resume it stores the result, sets the label's sign
 * bit to mark a resumption, and re-enters b, passing itself.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import org.json.JSONException;

public final class BackendSuspendContinuation extends yF {
    public Object result;
    public int label;
    public final Hq0 target;

    public BackendSuspendContinuation(Hq0 target, wF continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws BackendException, JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.b(null, null, null, null, null, this);
    }
}
