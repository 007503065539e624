package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Emits a tick at once and then every [intervalMs] milliseconds, until cancelled. */
class TickerBlock(private val intervalMs: Long) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        while (true) {
            collector.emit(Unit)
            delay(intervalMs)
        }
    }
}
