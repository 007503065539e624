/*
 * Runs a queued action on a later draw of an activity's window, and stops listening once the
 * activity reports it is fully drawn or a ten-second deadline passes. execute stores the action
 * and forces a redraw, onDraw runs it, and run removes the draw listener. The pendingAction and
 * registered fields carry the state between these calls. onDraw fires only after
 * registerDrawListener has attached this object to a view's tree observer.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;

public final class FullyDrawnExecutor
implements RunnableExecutor,
        ViewTreeObserver.OnDrawListener,
        Runnable {
    public final ComponentActivity activity;
    public Runnable pendingAction;
    /**
     * Guards against attaching the listener twice; it is cleared when removal is scheduled, so a
     * later registerDrawListener call can attach again.
     */
    public boolean registered;
    // Stop listening for draws once this time has passed without a pending action
    public final long deadline;

    public FullyDrawnExecutor(ComponentActivity activity) {
        this.activity = activity;
        // uptimeMillis excludes deep sleep, so the 10000 ms window is measured in awake time from
        // construction.
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    public final void registerDrawListener(
            View view) {
        if (this.registered) {
            return;
        }
        this.registered = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        SharedHelpers.checkParameterNotNull(runnable, "runnable");
        this.pendingAction = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        SharedHelpers.requireNonNullWithSuffix(decorView, "window.decorView");
        // When already listening, a redraw is forced so that onDraw runs soon: invalidate is used
        // on the main thread, and postInvalidate from any other thread, because invalidate must be
        // called from the UI thread.
        if (this.registered) {
            if (SharedHelpers.objectsEqual(
                    Looper.myLooper(),
                    Looper.getMainLooper()))
                decorView.invalidate();
            else
                decorView.postInvalidate();
        } else {
            // When not yet listening, the work is deferred to a DrawPostAction posted for the next
            // animation frame.
            decorView.postOnAnimation(new DrawPostAction(this, 17));
        }
    }

    @Override
    public final void onDraw() {
        Runnable action = this.pendingAction;
        if (action != null) {
            action.run();
            // Clearing the field after running means each queued action runs once; a new execute
            // call replaces any action that has not yet run.
            this.pendingAction = null;
            qe0 reporter = this.activity.getFullyDrawnReporter();
            boolean isFullyDrawn;
            // The reporter's c flag is read inside a block synchronized on its b object.
            synchronized (reporter.b) {
                isFullyDrawn = reporter.c;
            }
            if (isFullyDrawn) {
                this.registered = false;
                // Removal is posted rather than done here because ViewTreeObserver does not allow
                // an OnDrawListener to be removed from inside onDraw.
                this.activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > this.deadline) {
            this.registered = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
