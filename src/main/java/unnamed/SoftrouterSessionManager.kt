package unnamed

/**
 * Runs one Softrouter VPN session for its [host] service: applies the statistics samples, keeps the
 * notification text and reports to the session state that the session module reads.
 */
class SoftrouterSessionManager(
    @JvmField val host: ServiceStopper,
    @JvmField val authViewModel: AuthViewModel,
    sessionService: SessionService,
    @JvmField val dispatchers: NetworkService,
) {
    @JvmField
    val stateHolder: SessionService.StatisticsState = sessionService.statisticsState

    /** The last effective ping, reused when a sample carries none. */
    @JvmField
    var retryCount: Int = 0

    /** The last effective jitter, reused with [retryCount]. */
    @JvmField
    var sampleCount: Int = 0

    @JvmField
    var connectedSince: Long = 0L

    /** The notification's status text, e.g. "UDP FS 7\nPing 42ms\nJitter 5ms". */
    @JvmField
    var statusSuffix: String = ""
}
