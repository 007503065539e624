package unnamed

/**
 * The overlay's metrics. NetworkRepository.startMetric switches on the ordinal, so the declaration
 * order matters: PACKET_LOSS and GPU have no collector of their own.
 */
enum class MetricType {
    CONNECTION_HEALTH,
    CONNECTION_DISTANCE,
    PING,
    PACKET_LOSS,
    RAM,
    BATTERY,
    CPU,
    GPU,
    TEMPERATURE,
}
