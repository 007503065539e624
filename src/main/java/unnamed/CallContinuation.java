/*
 * Resumes a suspended BackendRequester.send call: invokeSuspend saves the resumed value in result,
 * sets the sign bit of state, and re-enters send with this continuation, passing null for its four
 * other arguments.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import org.json.JSONException;

public final class CallContinuation
extends ContinuationBase {
    public Object result;
    public int state;
    public final BackendRequester owner;

    public CallContinuation(BackendRequester backendRequester, Continuation continuation) {
        super(continuation);
        this.owner = backendRequester;
    }

    @Override
    public final Object invokeSuspend(Object object) throws BackendException, JSONException {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.owner.send(null, null, null, null, this);
    }
}
