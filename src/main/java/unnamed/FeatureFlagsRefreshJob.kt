package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Periodically fetches the feature flags, waiting [DEFAULT_INTERVAL_MS]
 * between attempts.
 */
public class FeatureFlagsRefreshJob(
    private val refresher: SuspendingHelper,
) {
    /**
     * Runs until the coroutine is no longer active or the application
     * service check fails. A failed fetch is logged and retried after
     * the next delay.
     */
    public suspend fun run() {
        while (CoroutineSupport.isActive(coroutineContext)) {
            // Checked on every pass before fetching. A failed check ends the loop for good instead
            // of waiting.
            if (!(refresher.applicationService as com.onesignal.core.internal.application.impl.a).e()) {
                return
            }
            val appId = (refresher.configStore.current() as AppConfigModel).getAppId()
            // An empty app id skips the fetch but still waits the full interval.
            if (appId.isNotEmpty()) {
                try {
                    SuspendingHelper.fetchFlags(refresher, appId)
                } catch (e: CancellationException) {
                    // Cancellation must propagate; other failures are only logged.
                    throw e
                } catch (e: Exception) {
                    OneSignalLogger.warn(
                        "FeatureFlagsRefreshService: fetch failed",
                        e,
                    )
                }
            }
            // Also runs after a failed fetch. The first fetch happens at once, and later ones at
            // least 480,000 ms apart.
            Checks.delay(DEFAULT_INTERVAL_MS)
        }
    }

    public companion object {
        /**
         * 8 × 60 × 1000 = 480,000 ms, i.e. 8 minutes.
         */
        public const val DEFAULT_INTERVAL_MS: Long = 8L * 60L * 1000L
    }
}
