package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** State of the running VPN session that the session module reports to JS. */
class SessionService {
    @JvmField
    val statisticsState = StatisticsState()

    class StatisticsState {
        /** Becomes true once the running session has delivered a simple-statistics sample. */
        @JvmField
        val hadSimpleStatistics = MutableStateFlow(false)
    }
}
