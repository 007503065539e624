package unnamed

/**
 * Health of one bar in [HealthBarView], from worst to best. The view picks height and colour by
 * ordinal (grey, orange, yellow, then green for the last two), so the order must not change. A
 * position with no state is drawn as [OK].
 */
enum class HealthState {
    LOST,
    POOR,
    FAIR,
    OK,
    GOOD,
}
