package unnamed

/**
 * One network notification: [resId] is the message's string resource and [text] its text. [time]
 * is when it was posted, or for an end entry when the condition ended; an end entry carries the
 * start time in [startTime].
 */
data class NotificationEvent(
    val id: Long,
    val resId: Int,
    val text: String,
    val time: Long,
    val startTime: Long?,
    val mode: NotificationMode,
)
