/*
 * Holds a WorkDatabase and a task executor, with a log tag built by Logger.tagWithPrefix; the
 * constructor accepts only a WorkManagerTaskExecutor, though the field is typed as TaskExecutor.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

public final class WorkProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final TaskExecutor taskExecutor;
    public final WorkDatabase workDatabase;

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            WorkManagerTaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
