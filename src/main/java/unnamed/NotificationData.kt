package unnamed

import android.app.Notification
import android.app.PendingIntent

/**
 * One notification for [NotificationSender.sendNotification]: the channel it is posted on, its
 * text and the intent a tap opens. [flags] are `Notification.FLAG_*` bits added to the built
 * notification; every caller that sets them includes FLAG_AUTO_CANCEL (16), which is also the
 * default, so a tap dismisses the notification.
 */
data class NotificationData(
    val channelId: String,
    val title: String,
    val message: String,
    val contentIntent: PendingIntent,
    val flags: Int = Notification.FLAG_AUTO_CANCEL,
)
