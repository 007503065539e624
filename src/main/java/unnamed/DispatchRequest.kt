package unnamed

/**
 * A parsed engaged-connection config: [payload] is posted to [baseUrl] + [path] with
 * [authToken] after [delaySeconds], then each of [events] is delivered.
 */
data class DispatchRequest(
    val baseUrl: String,
    val path: String,
    val authToken: String,
    val delaySeconds: Int,
    val payload: String,
    val events: List<DispatchAnalyticsEvent>,
)
