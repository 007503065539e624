/*
 * Holds the resume state for a suspended BackendClient.sendRequest call. invokeSuspend stores the
 * resumed value in result, sets the sign bit of label, and calls sendRequest again with this
 * continuation as the last argument, while the other arguments are passed as null.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

import org.json.JSONException;

public final class BackendRequestContinuation2 extends ContinuationBase {
    public final BackendClient final_client;
    public int label;
    public Object result;

    public BackendRequestContinuation2(BackendClient client, Continuation2 continuation) {
        super(continuation);
        this.final_client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws BackendException, JSONException {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.final_client.sendRequest(null, null, null, null, this);
    }
}
