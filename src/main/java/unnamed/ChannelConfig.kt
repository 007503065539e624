package unnamed

/**
 * A notification channel to create when it is missing: its importance (a
 * NotificationManager.IMPORTANCE_* value), id, user-visible name and optional description.
 */
class ChannelConfig(
    @JvmField val importance: Int,
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String?,
)
