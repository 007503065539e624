/*
 * Holds the suspended state of SuspendHelpers.call so that resumption can re-enter it.
 */
package unnamed;

// Continuation for the suspending call in SuspendHelpers.call
public final class SuspendContinuation3 extends ContinuationBase {


    public SuspendContinuation3(Continuation2 completion) {
        super(completion);
    }

    public StringRef state ;

    public int flags ;

    public Object result;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result ;
        // Marks flags with the sign bit before re-entering call with this continuation and the
        // stored result.
        this.flags = this.flags | Integer.MIN_VALUE;
        return SuspendHelpers.call(null, null, this);
    }
}
