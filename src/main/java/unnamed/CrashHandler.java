package unnamed;

import com.bradania.android.sdk.Public.EDebug;

/**
 * Kind 1: the uncaught-exception handler the SDK's workers install for the process. It logs the
 * exception to the SDK log and then hands it to the default handler that was installed before any
 * CrashHandler, so the process still fails as it would have without the SDK.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final int kind;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(int kind) {
        this.kind = kind;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Each worker run installs a new handler; they all pass on to the handler from before the SDK.
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        switch (this.kind) {
            case 1:
                EDebug.l(throwable, "Uncaught exception in thread " + thread.getName());
                if (this.previous != null) {
                    this.previous.uncaughtException(thread, throwable);
                }
                return;
            default:
                throw new IllegalStateException("CrashHandler: no branch for kind " + this.kind);
        }
    }
}
