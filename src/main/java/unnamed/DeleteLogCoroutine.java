/*
 * Coroutine body that deletes one log file, named by the id, from the store's directory and logs
 * the outcome. It finishes in a single call and does not suspend. Failures other than cancellation
 * are logged rather than thrown.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function2;

public final class DeleteLogCoroutine extends SuspendBlock implements Function2 {
    public final FileLogStore store;
    public final String logId;

    public DeleteLogCoroutine(FileLogStore store, String logId, Continuation2 continuation) {
        super(2, continuation);
        this.store = store;
        this.logId = logId;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new DeleteLogCoroutine(this.store, this.logId, continuation);
    }

    @Override
    public final Object invoke(Object initialValue, Object finalValue) {
        // Each invoke builds a fresh instance bound to the given continuation, runs it at once and
        // returns Unit.
        DeleteLogCoroutine coroutine = (DeleteLogCoroutine) create((CoroutineScopeHolder) initialValue, (Continuation2) finalValue);
        UnitResult u = UnitResult.VALUE;
        coroutine.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        String obj = this.logId;
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(value);
        try {
            FileLogStore fileLogStore = this.store;
            int loggingInit = FileLogStore.initState;
            File file = fileLogStore.getDirectory();
            // delete() returns false when no such file exists; that outcome is logged, not treated
            // as an error.
            LogOutput.debug("FileLogStore: delete id=" + obj + " deleted=" + new File(file, obj).delete(), null);
        } catch (CancellationException cancExc) {
            throw cancExc;
        } catch (Throwable throwable) {
            CpuPathFormatter.logError(throwable, BitUtils.concat("FileLogStore: delete failed id=", obj, ": "), null);
        }
        return UnitResult.VALUE;
    }
}
