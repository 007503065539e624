package unnamed

/**
 * One analytics event of an engaged-connection config. Each channel is optional: [eventPayload]
 * is posted as a beacon, [firebaseEventName] is logged to Firebase Analytics and
 * [adjustEventToken] is tracked with Adjust, all with [props]. An event with an [onceKey] is
 * delivered at most once per installation.
 */
data class DispatchAnalyticsEvent(
    val eventPayload: String?,
    val firebaseEventName: String?,
    val adjustEventToken: String?,
    val onceKey: String?,
    val props: Map<String, Any?>,
)
