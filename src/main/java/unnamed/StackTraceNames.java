/*
 * Static initializer that resolves names used to recover coroutine stack traces. It builds a
 * StackTraceElement named "_COROUTINE." plus the simple name of ew2, and it looks up the canonical
 * names of im and of this class. Each lookup has a fixed fallback name for when the lookup throws.
 */
package unnamed;

public abstract class StackTraceNames {
    public static final int FRAME_SKIP_COUNT;

    static {
        FRAME_SKIP_COUNT = 0;
        Throwable probe = new Exception();
        String simpleName = ew2.class.getSimpleName();
        StackTraceElement element = probe.getStackTrace()[0];
        // Takes the file name and line number from the probe's first frame, so the synthetic frame
        // points to where the probe was created.
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object baseContinuationName;
        try {
            // A failing lookup is caught and turned into a result object by sh0.o, so class
            // initialization goes on.
            baseContinuationName = im.class.getCanonicalName();
        } catch (Throwable error) {
            baseContinuationName = sh0.o(error);
        }
        // Falls back to the known class name when the lookup failed
        String baseContinuationImplClassName = (String) (hI1.a(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object recoveryName;
        try {
            recoveryName = StackTraceNames.class.getCanonicalName();
        } catch (Throwable error) {
            recoveryName = sh0.o(error);
        }
        String stackTraceRecoveryClassName = (String) (hI1.a(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
