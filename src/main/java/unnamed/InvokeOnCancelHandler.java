/*
 * Completion node whose handleCancel runs one of three actions chosen by kind. It disposes a
 * Disposable, calls a one-argument function with the cause, or resumes a pending continuation with
 * its job's state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class InvokeOnCancelHandler extends CompletionNode {
    public final int kind;
    public final Object node;

    public InvokeOnCancelHandler(Object node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void handleCancel(Throwable cause) {
        switch (this.kind) {
            case 0:
                ((Disposable) this.node).dispose();
                break;
            case 1:
                ((Function1) this.node).invoke(cause);
                break;
            default:
                // Any kind other than 0 or 1 lands here. A FailedState resumes the continuation
                // with its cause as a failure, and any other state is unboxed and resumed as a
                // value.
                Resumable continuation = (PendingContinuation) this.node;
                Object state = JobBase.stateUpdater.get(getJob());
                if (!(state instanceof FailedState)) {
                    continuation.resumeWith(OffsetHelper.unbox(state));
                    break;
                } else {
                    continuation.resumeWith(ResultKt.createFailure(((FailedState) state).cause));
                    break;
                }
        }
    }
}
