/*
 * Holds the state of a suspended ProbeController.probe call. The fields keep its locals, and label
 * records where it resumes. invokeSuspend stores the resumed result and calls probe again with
 * this object.
 */
package unnamed;

import java.io.Serializable;

public final class ProbeContinuation extends ContinuationBase {
    public Object receiver;
    public Object value;
    public Serializable key;
    public StringRef state;
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final ProbeController owner;

    public ProbeContinuation(ProbeController probeController, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = probeController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.label |= 0x80000000;
        // On resume, false is passed for the boolean argument, and this continuation, with its
        // flagged label, goes last.
        return ProbeController.probe(this.owner, false, this);
    }
}
