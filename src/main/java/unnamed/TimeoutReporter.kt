package unnamed

import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports what went wrong in native-core init (a failed init, a caller that gave up waiting) to
 * Sentry. Reporting runs on [scope] with the I/O dispatcher, so the caller, often the init
 * coroutine or a thread blocked on the gate, never waits for it.
 */
class TimeoutReporter(
    private val scope: CoroutineScope,
    private val dispatchers: NetworkService,
) {
    fun report(event: InitState) {
        scope.launch(dispatchers.io) {
            Sentry.captureMessage("NativeCoreInit: $event", SentryLevel.WARNING)
        }
    }
}
