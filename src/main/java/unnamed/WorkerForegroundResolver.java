package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ForegroundInfo;

import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;

/**
 * Resolves the foreground info of the SDK's BackupWorker (kind 5) and ConfigWorker (kind 9): the
 * worker notification with id 101. These were kinds 5 and 9 of TaggedAdapter, moved out because
 * that class's other kinds belong to unrelated libraries. Each kind casts target to its worker,
 * so a target of the wrong type throws ClassCastException.
 */
public final class WorkerForegroundResolver implements CallbackToFutureAdapter.Resolver<ForegroundInfo> {
    // Selects which worker target is
    public final int kind;

    public final Object target;

    public WorkerForegroundResolver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        final int i = kind;
        if (i == 5) {
            BackupWorker worker = (BackupWorker) target;
            completer.set(new ForegroundInfo(101, WorkerNotification.create(worker.getApplicationContext()), 0));
            return "Completer";
        } else {
            ConfigWorker worker = (ConfigWorker) target;
            completer.set(new ForegroundInfo(101, WorkerNotification.create(worker.getApplicationContext()), 0));
            return "Completer";
        }
    }
}
