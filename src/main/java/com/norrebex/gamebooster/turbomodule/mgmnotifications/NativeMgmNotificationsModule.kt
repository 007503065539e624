/*
 * Drives MGM notifications from JavaScript: the daily streak notification is shown and cancelled
 * directly, while the real-time notification is a delayed one-time WorkManager job run by
 * MgmRealtimeWorker. The streak methods settle their promise at once, resolving null or rejecting
 * on an exception. The WorkManager methods hand the promise to WorkOperations.resolveWhenComplete
 * and reject directly only when building or enqueueing throws. Scheduling and cancelling the
 * real-time job are tied together by the unique work name "mgm_realtime".
 */
package com.norrebex.gamebooster.turbomodule.mgmnotifications

import android.app.NotificationManager
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.norrebex.gamebooster.features.mgmnotifications.MgmRealtimeWorker
import com.norrebex.gamebooster.turbomodule.NativeMgmNotificationsSpec
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import java.util.concurrent.TimeUnit
import unnamed.MgmNotifications
import unnamed.OwnedLocalNotifications
import unnamed.WorkOperations

class NativeMgmNotificationsModule(
  private val reactContext: ReactApplicationContext,
) : NativeMgmNotificationsSpec(reactContext) {

  override fun showMgmDailyGGStreak(
    title: String,
    body: String,
    ownerUserId: String,
    notificationId: String,
    promise: Promise,
  ) {
    try {
      // The type string "mgm_dailygg_streak" is also the third input to the id hash in
      // cancelMgmDailyGGStreak.
      MgmNotifications.showMgmNotification(
        reactContext,
        title,
        body,
        "mgm_dailygg_streak",
        ownerUserId,
        notificationId,
      )
      promise.resolve(null)
    } catch (e: Exception) {
      promise.reject("MGM_SHOW_ERROR", e.message, e)
    }
  }

  override fun cancelMgmDailyGGStreak(promise: Promise) {
    // The notification id is computed from fixed strings, not from any owner or notification id
    // passed to showMgmDailyGGStreak.
    try {
      (reactContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .cancel(
          OwnedLocalNotifications.notificationHashId(
            "mgm-dailygg-singleton",
            "mgm-dailygg-singleton",
            "mgm_dailygg_streak",
          ),
        )
      promise.resolve(null)
    } catch (e: Exception) {
      promise.reject("MGM_DAILYGG_CANCEL_ERROR", e.message, e)
    }
  }

  override fun scheduleMgmRealtime(
    title: String,
    body: String,
    delaySeconds: Double,
    ownerUserId: String,
    notificationId: String,
    promise: Promise,
  ) {
    // A delay that is zero, negative or NaN falls back to 24 hours, and fractions are truncated:
    // 90.7 gives 90 seconds, while 0 gives 86400.
    val seconds = if (delaySeconds > 0) delaySeconds.toLong() else 24L * 3600
    try {
      // The request carries only these four strings; the delay is set on the request itself, not
      // in the data.
      val data = workDataOf(
        "title" to title,
        "body" to body,
        "owner_user_id" to ownerUserId,
        "notification_id" to notificationId,
      )
      val request = OneTimeWorkRequestBuilder<MgmRealtimeWorker>()
        .setInitialDelay(seconds, TimeUnit.SECONDS)
        .setInputData(data)
        .build()
      val operation = WorkManager.getInstance(reactContext).enqueueUniqueWork(
        "mgm_realtime",
        ExistingWorkPolicy.REPLACE, // Only one real-time MGM notification scheduled, always replace with the latest.
        request,
      )
      // WorkOperations.resolveWhenComplete settles the promise from the enqueue outcome with the
      // given failure code. Exceptions thrown up to this call reject with MGM_SCHEDULE_ERROR.
      WorkOperations.resolveWhenComplete(
        reactContext,
        operation,
        promise,
        null,
        "MGM_SCHEDULE_WORK_FAILED",
        "WorkManager failed to schedule MGM realtime notification.",
        false,
      )
    } catch (e: Exception) {
      promise.reject("MGM_SCHEDULE_ERROR", e.message, e)
    }
  }

  override fun cancelMgmRealtime(promise: Promise) {
    try {
      // Cancels by the same unique name that scheduleMgmRealtime enqueues under, so the request
      // that last replaced the others is the one cancelled.
      val operation = WorkManager.getInstance(reactContext)
        .cancelUniqueWork("mgm_realtime")
      WorkOperations.resolveWhenComplete(
        reactContext,
        operation,
        promise,
        null,
        "MGM_CANCEL_WORK_FAILED",
        "WorkManager failed to cancel MGM realtime notification.",
        false,
      )
    } catch (e: Exception) {
      promise.reject("MGM_CANCEL_ERROR", e.message, e)
    }
  }

  companion object {
    const val NAME = "NativeMgmNotifications"
  }
}
