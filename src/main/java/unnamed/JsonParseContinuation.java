/*
 * Frame for a suspending ParserOwner.parse call. Its fields keep state across suspension.
 * invokeSuspend stores the resumed value, sets the sign bit of label, and re-enters parse with
 * null arguments and this frame.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

public final class JsonParseContinuation extends ContinuationBase {
    public ParserOwner ownerRef;
    public ParserHelper parser;
    public List items;
    public Object result;
    public int label;
    public final ParserOwner owner;

    public JsonParseContinuation(ParserOwner t, Continuation2 f) {
        super(f);
        this.owner = t;
    }

    @Override
    public final Object invokeSuspend(Object o) throws JSONException {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        ParserOwner t = this.owner;
        int i = ParserOwner.count;
        return t.parse(null, null, this);
    }
}
