/*
 * Runs as a WorkManager job that turns four string inputs into one notification. It reads title,
 * body, owner user id and notification id from its input data and hands them, with the fixed tag
 * "mgm_realtime", to MgmNotifications.showMgmNotification. Whether the job succeeds depends on
 * that call reporting the notification as shown.
 */
package com.norrebex.gamebooster.features.mgmnotifications

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.MgmNotifications

class MgmRealtimeWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    /**
     * The inputs are checked in order, and the first missing one logs an error and ends the job.
     * For example, with no title, only the title error is logged and the body is never read.
     */
    override fun doWork(): Result {
        val title = inputData.getString("title")
            ?: run {
                SentryLogcatAdapter.e("MgmRealtimeWorker", "Missing title — aborting")
                return Result.failure()
            }

        // The input key is "body", although the value is passed on as the message argument.
        val message = inputData.getString("body")
            ?: run {
                SentryLogcatAdapter.e("MgmRealtimeWorker", "Missing body — aborting")
                return Result.failure()
            }

        val ownerUserId = inputData.getString("owner_user_id")
            ?: run {
                SentryLogcatAdapter.e("MgmRealtimeWorker", "Missing owner user id — aborting")
                return Result.failure()
            }

        val notificationId = inputData.getString("notification_id")
            ?: run {
                SentryLogcatAdapter.e("MgmRealtimeWorker", "Missing notification id — aborting")
                return Result.failure()
            }

        val shown = MgmNotifications.showMgmNotification(
            applicationContext,
            title,
            message,
            "mgm_realtime",
            ownerUserId,
            notificationId
        )

        // Result.failure tells WorkManager not to retry, so a notification that is not shown is
        // dropped rather than rescheduled.
        return if (shown) Result.success() else Result.failure()
    }
}
