package unnamed

/**
 * Outcome of a failed React host reload in NativePlatformModule: the reason tag reported to
 * Sentry, the error, and whether one retry may follow.
 */
class ReloadFailure(
    val reason: String,
    val error: Throwable,
    val shouldRetry: Boolean,
)
