package unnamed

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.atomic.AtomicLong

/**
 * Ping samples kept for the session module, each one a JSON object string: the running route
 * session appends one per applied statistics sample (SoftrouterStatsCoroutine), keeping the latest
 * 500. Readers and writers hold [lock] while they touch [pings].
 */
object PingStatisticsStorage {
    @JvmField
    val lock = Any()

    @JvmField
    val pings: Deque<String> = ArrayDeque()

    /** Ids of the samples, shared by each sample's event and its entry here. */
    @JvmField
    val idCounter = AtomicLong()
}
