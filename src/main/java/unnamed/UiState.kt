package unnamed

/**
 * Everything the overlay shows: seven pills, whether the ping pill is shown, the last ping result,
 * the network's signal status, the recent samples of every metric, jitter and spike count, the
 * session's elapsed time, the clock, the target server and the packet loss.
 */
data class UiState(
    @JvmField val connectionItem: ConnectionItem,
    @JvmField val connectionHealth: ConnectionItem,
    @JvmField val connectionDistance: ConnectionItem,
    @JvmField val ram: ConnectionItem,
    @JvmField val battery: ConnectionItem,
    @JvmField val cpu: ConnectionItem,
    @JvmField val temperature: ConnectionItem,
    @JvmField val pingAvailable: Boolean,
    @JvmField val connection: NetworkInfo3,
    @JvmField val signalStatus: SignalStatus,
    @JvmField val jabAlphaOverrides: Map<MetricType, List<Float>>,
    @JvmField val jitter: Int,
    @JvmField val spikeCount: Int,
    @JvmField val sessionTime: String,
    @JvmField val timer: String,
    @JvmField val targetServer: String?,
    @JvmField val packetLoss: Int?,
)
