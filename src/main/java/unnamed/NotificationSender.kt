package unnamed

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.norrebex.gamebooster.R

object NotificationSender {
    /**
     * Posts [notification] under [notificationId] on its channel, which the caller has created.
     * Returns false without posting when notifications are disabled for the app.
     */
    @JvmStatic
    fun sendNotification(context: Context, notificationId: Int, notification: NotificationData): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            Log.d("NotificationHelper", "Notifications disabled \u2014 id=$notificationId not shown")
            return false
        }
        val built = NotificationCompat.Builder(context, notification.channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(notification.title)
            .setContentText(notification.message)
            .setContentIntent(notification.contentIntent)
            .build()
        built.flags = built.flags or notification.flags
        manager.notify(notificationId, built)
        Log.d("NotificationHelper", "Notification shown \u2014 id=$notificationId")
        return true
    }
}
