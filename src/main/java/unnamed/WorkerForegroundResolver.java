package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;


/**
 * Resolves the foreground info of the SDK's workers (BackupWorker, ConfigWorker, PassiveWorker): the
 * worker notification with id 101. This was TaggedAdapter's kinds 5 and 9 and MultiTypeListener's
 * attachCompleter (kind 6), moved out because those classes' other kinds belong to unrelated
 * libraries; the three did the same for their worker.
 */
public final class WorkerForegroundResolver implements CallbackToFutureAdapter.Resolver<ForegroundInfo> {
    public final ListenableWorker worker;

    public WorkerForegroundResolver(ListenableWorker worker) {
        this.worker = worker;
    }

    /**
     * The completer is filled before this method returns. The returned string is not the work
     * result.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        completer.set(new ForegroundInfo(101, WorkerNotification.create(worker.getApplicationContext()), 0));
        return "Completer";
    }
}
