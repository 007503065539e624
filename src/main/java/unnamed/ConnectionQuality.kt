package unnamed

/**
 * Quality of the ping connection. NetworkRepository picks the pill colour by ordinal (grey, orange,
 * yellow, then green for the last two), so the order must not change.
 */
enum class ConnectionQuality {
    LOST,
    POOR,
    FAIR,
    GOOD,
    EXCELLENT,
}
