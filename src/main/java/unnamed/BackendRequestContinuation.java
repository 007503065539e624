/*
 * Resumes a suspended backend request. The continuation stores the value it is resumed with and
 * then calls back into the client's request, passing itself.
 */
package unnamed;

import com.onesignal.common.exceptions.BackendException;

public final class BackendRequestContinuation extends ContinuationBase {
    public BackendClient savedClient;
    public int state;
    public final BackendClient client;
    public Object result;

    public BackendRequestContinuation(BackendClient backendClient, Continuation2 continuation) {
        super(continuation);
        this.client = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws BackendException {
        this.result = obj;
        // Sets the sign bit of state to mark this as a resumed call before re-entering request.
        this.state |= Integer.MIN_VALUE;
        return this.client.request(null, null, null, this);
    }
}
