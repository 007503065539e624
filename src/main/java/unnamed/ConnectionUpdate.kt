package unnamed

/**
 * One applied statistics sample, as SoftrouterStatsCoroutine posts it on SoftrouterService's
 * update bus: the raw sample in [config], and the effective ping and jitter (a sample without a
 * measurement carries the previous ones).
 */
class ConnectionUpdate(
    @JvmField val config: ConnectionInfo,
    @JvmField val pingMs: Int,
    @JvmField val jitterMs: Int,
)
