/*
 * Holds the saved state of a suspended JsonArrayFetcher.fetch run. Resuming stores the result,
 * sets the label's sign bit, and re-enters fetch with this continuation and null for the other
 * arguments.
 */
package unnamed;

import org.json.JSONArray;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final JsonArrayFetcher owner;
    public JSONArray items;

    public SuspendingContinuation(JsonArrayFetcher fetcher, Continuation2 continuation) {
        super(continuation);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
