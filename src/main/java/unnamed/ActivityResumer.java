/*
 * Resumes a waiting continuation once an activity is available. If the continuation is still
 * active, it unregisters itself from the listener registry and runs restoreState on the block's
 * delegate with that activity. It then resumes with either the unit value or a failure wrapping
 * whatever was thrown.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityResumer {
    public final JsonReaderOptions block;
    public final ActiveContinuation continuation;
    public final ListenerRegistry listener;

    public ActivityResumer(ActiveContinuation continuation, ListenerRegistry listener, JsonReaderOptions block) {
        this.continuation = continuation;
        this.listener = listener;
        this.block = block;
    }

    public final void resumeWithActivity(AppCompatActivity activity) {
        ActiveContinuation continuation = this.continuation;
        // An inactive continuation is left alone, and this resumer then stays registered with the
        // listener.
        if (continuation.isActive()) {
            this.listener.remove(this);
            Object result;
            // Anything thrown by the cast or by restoreState is caught and delivered as a failure
            // result instead of reaching the caller.
            try {
                ((AkamaiReporter) this.block.delegate).restoreState(activity);
                result = UnitValue.INSTANCE;
            } catch (Throwable e) {
                result = ResultFactory.failure(e);
            }
            continuation.resumeWith(result);
        }
    }
}
