/*
 * An Executor that runs tasks by posting them to an Android Handler. The kind value decides what
 * happens when the post fails: kinds 0 and 1 ignore the failure, while 2 and any other value
 * throw.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(final Handler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * Both branches build the same Handler on the main looper, so kind affects only how execute
     * treats a failed post.
     */
    public HandlerExecutor(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.kind) {
            case 0: {
                // The boolean returned by post is ignored here, so a runnable that is not queued
                // is dropped without an error.
                this.handler.post(runnable);
                return;
            }
            case 1: {
                this.handler.post(runnable);
                return;
            }
            case 2: {
                final Handler handler = this.handler;
                // Handler.post returns false when the message cannot be queued, for instance while
                // its looper is quitting. That case is surfaced as a RejectedExecutionException
                // whose message includes the handler.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            default: {
                final Handler handler = this.handler;
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
        }
    }
}
