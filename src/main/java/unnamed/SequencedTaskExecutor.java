package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Run state of one task submitted to a sequencer. A compare-and-set from NOT_RUN to STARTED lets
 * the task start at most once.
 */
public final class SequencedTaskExecutor extends AtomicReference<TaskRunState> {
    public SequencedTaskExecutor() {
        super(TaskRunState.NOT_RUN);
    }
}
