package unnamed

import android.app.NotificationManager
import android.content.Context

/** The app's access to the system notification service (the callers log under its name). */
class NotificationHelper(private val context: Context) {
    val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
