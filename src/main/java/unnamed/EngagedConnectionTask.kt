package unnamed

import java.util.Timer
import java.util.TimerTask

/**
 * Runs [task] once on [timer]'s thread. Afterwards the timer is cancelled, which ends its daemon
 * thread, and it is cleared from [scheduler] unless a newer timer has already replaced it.
 */
class EngagedConnectionTask(
    private val task: () -> Unit,
    private val scheduler: EngagedConnectionScheduler,
    private val timer: Timer,
) : TimerTask() {
    override fun run() {
        try {
            task()
        } finally {
            scheduler.timer.compareAndSet(timer, null)
            timer.cancel()
        }
    }
}
