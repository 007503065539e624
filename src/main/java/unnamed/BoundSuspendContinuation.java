/*
 * Continuation for JsonRequestHandler.process that keeps the suspended call's intermediate values,
 * its result and its state label. On resume it stores the incoming value and re-enters process
 * with itself as the continuation.
 */
package unnamed;

import org.json.JSONException;

public final class BoundSuspendContinuation extends ContinuationBase {
    public JsonRequestHandler stateA;

    public SavedValue stateB;

    public SavedValue stateC;

    public Object result;

    public int label;

    public final JsonRequestHandler owner;

    public BoundSuspendContinuation(JsonRequestHandler handler, Continuation2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Sets the sign bit of label before re-entering and keeps the lower bits.
        this.label |= 0x80000000;
        int k = JsonRequestHandler.stateFlag;
        JsonRequestHandler handler = this.owner;
        // Passes null for both arguments and this continuation, then returns whatever process
        // gives back without change.
        Object g = handler.process(null, null, this);
        return g;
    }
}
