package unnamed

/**
 * START_ONLY notifications are posted once. START_AND_END notifications stay pending until the
 * condition changes, and then get an end entry.
 */
enum class NotificationMode {
    START_ONLY,
    START_AND_END,
}
