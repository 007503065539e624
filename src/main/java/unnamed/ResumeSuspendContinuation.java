/*
 * Holds the state of a suspended ValueEmitter.emit call. invokeSuspend records the result and then
 * re-enters emit with this same object, so emit can resume from its saved label and fields.
 */
package unnamed;

public final class ResumeSuspendContinuation extends ContinuationBase {
    public ValueEmitter savedEmitter;
    public int label;
    public Object result;
    public Object savedValue;
    public final ValueEmitter this$0;

    public ResumeSuspendContinuation(ValueEmitter producer, Continuation2 completion) {
        super(completion);
        this.this$0 = producer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin state-machine convention: it flags the re-entry
        // as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
