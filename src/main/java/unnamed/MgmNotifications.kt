package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log

import java.security.NoSuchAlgorithmException

/**
 * The referral (MGM) notification, shown by NativeMgmNotificationsModule and MgmRealtimeWorker.
 * Moved here unchanged from AppHelpers.kt, whose other members do not compile yet.
 */
object MgmNotifications {

    /**
     * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. This id must equal the
     * "mgm_channel" literal passed to NotificationData in showMgmNotification, because that
     * channel is the only one created here.
     */
    @JvmField
    val channelConfig = ChannelConfig(3, "mgm_channel", "NetBoost Referral", null)

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun showMgmNotification(
        context: Context,
        title: String,
        body: String,
        type: String,
        campaign: String,
        event: String
    ): Boolean {
        val cfg = channelConfig
        val notificationManager = context.getSystemService("notification") as NotificationManager
        val channelId = cfg.id
        // The channel is created only when missing, and its description is set only when
        // non-null.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(channelId, cfg.name, cfg.importance)
            val description = cfg.description
            if (description != null) {
                channel.setDescription(description)
            }
            notificationManager.createNotificationChannel(channel)
            Log.d("NotificationHelper", "Channel created \u2014 id=$channelId")
        }

        // Only "mgm_realtime" is tagged local-scheduled and promotional. Every other type
        // becomes mgm-local with info priority.
        val origin = if (type == "mgm_realtime") "local-scheduled" else "mgm-local"
        val priority = if (type == "mgm_realtime") "promotional" else "info"
        // The daily streak always hashes the same fixed key, so its id ignores campaign and
        // event. Other types hash the type, campaign and event.
        val notificationId = if (type == "mgm_dailygg_streak") {
            OwnedLocalNotifications.notificationHashId("mgm-dailygg-singleton", "mgm-dailygg-singleton", "mgm_dailygg_streak")
        } else {
            OwnedLocalNotifications.notificationHashId("mgm-$type", campaign, event)
        }

        val tapIntent = OwnedLocalNotifications.createTapIntent(
            context, notificationId, event, campaign, origin, priority, title, body,
            "norrebex://route/ReferAFriend?adj_t=ADJUST_TRACKER_TOKEN"
        )

        return NotificationSender.sendNotification(
            context, notificationId, NotificationData("mgm_channel", title, body, tapIntent, 48)
        )
    }
}
