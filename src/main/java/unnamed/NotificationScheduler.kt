package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The network notifications that the signal poll posts, shared by every NetworkRepository. All
 * members are guarded by [lock], which is this object, so `synchronized(NotificationScheduler)`
 * and `synchronized(NotificationScheduler.lock)` take the same lock.
 */
object NotificationScheduler {
    @JvmField
    val lock: Any = this

    /** Every notification posted, oldest first. */
    @JvmField
    val historyFlow: MutableStateFlow<List<NotificationEvent>> = MutableStateFlow(emptyList())

    /** The latest entry for each notification id. */
    @JvmField
    val cache: MutableMap<Long, NotificationEvent> = LinkedHashMap()

    /** The most recently posted entry. */
    @JvmField
    var current: NotificationEvent? = null

    /** The message resource chosen by the previous poll, or null. */
    @JvmField
    var lastMessage: Int? = null

    /** START_AND_END notifications not yet ended: message resource to notification id. */
    @JvmField
    val pending: MutableMap<Int, Long> = LinkedHashMap()

    @JvmField
    val idCounter: AtomicLong = AtomicLong()

    fun publish(event: NotificationEvent) {
        synchronized(lock) {
            cache[event.id] = event
            current = event
            historyFlow.value = historyFlow.value + event
        }
    }

    /**
     * Ends the pending notification [id] at [now]: its end entry keeps the id and text and carries
     * the original time as startTime. An unknown id is ignored.
     */
    fun cancelPending(id: Long, now: Long) {
        synchronized(lock) {
            val started = cache[id] ?: return
            publish(started.copy(time = now, startTime = started.time))
        }
    }
}
