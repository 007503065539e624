package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ForegroundInfo;

import com.bradania.android.sdk.Workers.PassiveWorker;

/**
 * Resolves the foreground info of the SDK's PassiveWorker: the worker notification with id 101.
 * This was MultiTypeListener's attachCompleter (kind 6), moved out because that class's other
 * roles belong to unrelated libraries.
 */
public final class PassiveWorkerForegroundResolver implements CallbackToFutureAdapter.Resolver<ForegroundInfo> {
    public final PassiveWorker target;

    public PassiveWorkerForegroundResolver(PassiveWorker target) {
        this.target = target;
    }

    /**
     * The completer is filled before this method returns. The returned string is not the work
     * result.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        PassiveWorker passiveWorker = this.target;
        completer.set(new ForegroundInfo(101, WorkerNotification.create(passiveWorker.getApplicationContext()), 0));
        return "Completer";
    }
}
