package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Marks ping as not live once the last result is 5 s old. The result was [ageMs] old when it
 * arrived, so this waits the remainder. A newer result cancels this job before it ends.
 */
class PingTimeoutCollector(
    private val tracker: PingLiveTracker,
    private val ageMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L - ageMs)
        tracker.liveFlow.value = false
    }
}
