/*
 * Resume frame for a suspending call into ComposeNodeUpdater.process, holding a string reference,
 * a download state, the last result and a label.
 */
package unnamed;

public final class DownloadContinuation extends ContinuationBase {
    public StringRef stringRef;
    public DownloadState state;
    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label before re-entering process with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return ComposeNodeUpdater.process(null, null, this);
    }

    public DownloadContinuation(Continuation2 completion) {
        super(completion);
    }
}
