package unnamed

/**
 * The ping monitor's metrics for one target. latency and jitter are in milliseconds, loss is a
 * percentage of sent probes, spikes counts samples far above the rest (see
 * NetworkPingHelper.computeMetrics). protocol is "ICMP", "TCP" or "NONE".
 */
data class PingResult(
    val host: String,
    val latency: Double,
    val loss: Double,
    val jitter: Double,
    val received: Int,
    val sent: Int,
    val spikes: Int,
    val protocol: String,
)
