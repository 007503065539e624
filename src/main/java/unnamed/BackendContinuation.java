/*
 * Resumes a suspended BackendClient.request call: invokeSuspend stores the resumed value, sets the
 * top bit of label and re-enters request with this object as its continuation and every other
 * argument null.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import org.json.JSONException;

public final class BackendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final BackendClient client;

    public BackendContinuation(BackendClient client, Continuation2 continuation2) {
        super(continuation2);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws BackendException, JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.request(null, null, null, null, this);
    }
}
