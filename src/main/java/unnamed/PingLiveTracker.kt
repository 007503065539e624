package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the overlay's ping is live. NetworkRepository.onPingResult sets [liveFlow] for each
 * result and restarts [timeoutJob] in [scope], which clears it once the result is 5 s old.
 */
class PingLiveTracker(@JvmField val scope: CoroutineScope) {
    @JvmField
    val liveFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @JvmField
    val live: StateFlow<Boolean> = liveFlow.asStateFlow()

    @JvmField
    var timeoutJob: Job? = null
}
