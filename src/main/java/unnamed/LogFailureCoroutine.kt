/*
 * Passes the level name, tag and the error's class name, message and formatted stack trace to
 * Logger2. A failure there goes to logcat instead of propagating.
 */
package unnamed

import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun logFailure(target: LogTarget, level: LogLevel, tag: String, error: Throwable?) {
    try {
        Logger2.log(
            target,
            level.name,
            tag,
            error?.javaClass?.name,
            error?.message,
            error?.let { ThrowableFormatter.stackTrace(it) }
        )
    } catch (e: Throwable) {
        SentryLogcatAdapter.e("OneSignal", "Failed to log to logger module: ${e.message}", e)
    }
}
