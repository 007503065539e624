package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

/**
 * Live ping state of the overlay's ping metric, made for one [NetworkRepository] (the Koin
 * parameter). Its updater runs as [job] in [scope], on the I/O dispatcher; NetworkRepository starts
 * it once. [lastValue] holds the result the updater last handed on.
 */
class PingState(
    @JvmField val repository: NetworkRepository,
    @JvmField val pingRepository: PingRepository,
    dispatchers: NetworkService,
) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob()) + dispatchers.io

    @JvmField
    var job: Job? = null

    /**
     * The last ping result the updater handed to the repository, or null before the first one.
     * OverlayService clears it together with [job] when the overlay stops.
     */
    @JvmField
    var lastValue: NetworkInfo3? = null
}
