package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * On each tick, runs [transform] (a collector returning the metric's pill) and stores the pill in
 * the repository's state under [type]. Types without a pill of their own are not stored.
 */
class TickCollector(
    private val transform: Function1<*, *>,
    private val repository: NetworkRepository,
    private val type: MetricType,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        @Suppress("UNCHECKED_CAST")
        val item = (transform as suspend () -> Any?).invoke() as ConnectionItem
        @Suppress("UNCHECKED_CAST")
        (repository.stateFlow as MutableStateFlow<UiState>).update { current ->
            when (type) {
                MetricType.CONNECTION_HEALTH -> current.copy(connectionHealth = item)
                MetricType.CONNECTION_DISTANCE -> current.copy(connectionDistance = item)
                MetricType.PING -> current.copy(connectionItem = item)
                MetricType.RAM -> current.copy(ram = item)
                MetricType.BATTERY -> current.copy(battery = item)
                MetricType.CPU -> current.copy(cpu = item)
                MetricType.TEMPERATURE -> current.copy(temperature = item)
                MetricType.PACKET_LOSS, MetricType.GPU -> current
            }
        }
    }
}
