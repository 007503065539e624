package unnamed

/**
 * One ping result as the overlay shows it: the round trip in ms, the lost-packet percentage, when
 * it was measured (seconds or milliseconds since the epoch), and the server. sampleCount and
 * percentage describe the packet-loss window the percentage shown in the pill is taken from.
 */
data class NetworkInfo3(
    @JvmField val ping: Int = 0,
    @JvmField val packetLoss: Int = 0,
    @JvmField val timestamp: Long = 0L,
    @JvmField val serverName: String? = null,
    @JvmField val sampleCount: Int = 0,
    @JvmField val percentage: Double? = null,
    @JvmField val targetServer: String? = null,
)
