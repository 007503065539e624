package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries the ICMP ping service's events (metrics reports, failures) to the NativeIcmpPing module,
 * which collects [events] while it lives. Posting never blocks the service: when the collector
 * lags, the oldest buffered event is dropped; with no collector, events are dropped.
 */
class ErrorReporter {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<Any> = flow.asSharedFlow()

    fun post(event: Any) {
        flow.tryEmit(event)
    }
}
