/*
 * Holds the resume state for a suspending EntryProcessor.process call; on resume it stores the
 * result, marks state and calls process again with itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SuspendResumer extends ContinuationBase {

    public EntryProcessor target;
    public LogEntry collector;
    public List pending;
    public Iterator iterator;
    public int index;

    public SuspendResumer(EntryProcessor source, Continuation2 continuation) {
        super(continuation);
        this.source = source;
    }

    public final EntryProcessor source;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the state while keeping its lower bits before process is
        // re-entered.
        this.state |= Integer.MIN_VALUE;
        return source.process(this);
    }
}
