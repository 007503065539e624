/*
 * Executor that runs each task at once on the calling thread before execute returns, so exceptions
 * thrown by the task reach the caller.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    DirectExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "command");
        runnable.run();
    }

    @Override
    public final String toString() {
        return "DirectExecutor";
    }
}
