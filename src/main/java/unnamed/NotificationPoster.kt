/*
 * Fetches from the notification source first, then reads its store as a NotificationStore and
 * builds a NotificationRequest with fixed channel values on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationPoster(
    private val source: NotificationSource
) {
    suspend fun post() {
        source.fetch()

        val store = source.store as NotificationStore
        withContext(Dispatchers.IO) {
            NotificationRequest(
                channelEntry = "notification",
                channelID = "notification_id",
                state = store
            )
        }
    }
}
