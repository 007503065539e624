/*
 * Posts a notification that NativeLocalNotificationsModule.scheduleNotification queued, once
 * WorkManager's initial delay has passed. It reads the fields written into the work's input data,
 * creates the notification channel if missing, derives the system notification id, builds the tap
 * intent from the same fields and posts the notification.
 */
package com.norrebex.gamebooster.turbomodule.localnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.NotificationData
import unnamed.NotificationSender
import unnamed.OwnedLocalNotifications

class LocalNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Every key except deeplink is required; a missing one fails the work without posting. The
        // key names must match the ones scheduleNotification puts.
        val title  = inputData.getString("title")  ?: return Result.failure()
        val body   = inputData.getString("body")   ?: return Result.failure()
        val deeplink = inputData.getString("deeplink").orEmpty()
        val tapNotificationId = inputData.getString("tap_notification_id") ?: return Result.failure()
        val ownerUserId = inputData.getString("owner_user_id") ?: return Result.failure()
        val source = inputData.getString("source") ?: return Result.failure()
        val type = inputData.getString("notification_type") ?: return Result.failure()

        val context = applicationContext

        // Tạo channel nếu chưa có
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Same channel id and name as ensureDefaultChannel in the module, so the two must be
        // changed together.
        if (manager.getNotificationChannel("NorreBexRN") == null) {
            manager.createNotificationChannel(
                NotificationChannel("NorreBexRN", "Boostly Notifications", NotificationManager.IMPORTANCE_HIGH)
            )
            Log.d("NotificationHelper", "Channel created \u2014 id=NorreBexRN")
        }

        // Keyed by tapNotificationId, not by the unique work name, and passed "local-scheduled"
        // where showNotification passes "local-immediate".
        val notificationId = OwnedLocalNotifications.notificationHashId(
            "local-scheduled",
            ownerUserId,
            tapNotificationId
        )
        val tapIntent = OwnedLocalNotifications.createTapIntent(
            context,
            notificationId,
            tapNotificationId,
            ownerUserId,
            source,
            type,
            title,
            body,
            deeplink
        )
        // A false result from sendNotification() marks the work failed; it is not retried.
        return if (NotificationSender.sendNotification(
                context = context,
                notificationId = notificationId,
                notification = NotificationData(
                    channelId = "NorreBexRN",
                    title = title,
                    message = body,
                    contentIntent = tapIntent
                )
            )
        ) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
