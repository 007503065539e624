package unnamed

/**
 * One statistics sample of the running route session, as the native core reports it.
 * [ping], [jitter] and [estimatedPing] are in ms, with a ping of 0 meaning no measurement.
 * [address] and [port] identify the forwarding server (both nonzero once connected), [fsId] its id
 * (-1 for none) and [protocol] its transport (0 TCP, anything else UDP). [estimatedPacketLoss] is
 * null while unknown; [estimatedPacketLossConfidence] is the number of samples behind it.
 */
class ConnectionInfo {
    @JvmField var ping: Int = 0
    @JvmField var jitter: Int = 0
    @JvmField var estimatedPing: Int = 0
    @JvmField var address: Int = 0
    @JvmField var port: Int = 0
    @JvmField var protocol: Int = 0
    @JvmField var fsId: Int = -1
    @JvmField var sessionTime: Int = 0
    @JvmField var country: String? = null
    @JvmField var city: String? = null
    @JvmField var lastFsActivity: Long = 0L
    @JvmField var estimatedPacketLoss: Double? = null
    @JvmField var estimatedPacketLossConfidence: Int = 0
}
