package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    /**
     * Log tag for this class, built through Logger.tagWithPrefix from the class name.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final TaskExecutor taskExecutor;
    public final WorkDatabase workDatabase;

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            DefaultTaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
