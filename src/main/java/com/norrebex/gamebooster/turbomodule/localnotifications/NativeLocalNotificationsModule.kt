/*
 * Bridges local notifications between JavaScript and Android. showNotification posts at once,
 * while scheduleNotification enqueues a LocalNotificationWorker as unique work named by
 * notificationId, which cancelScheduledNotification cancels by that same name.
 * consumePendingNotificationTap takes the tap payload stored in shared preferences, removing it in
 * the same locked step, then validates it and hands it to JS once. A weak static reference to the
 * latest module lets emitPendingNotificationTap push tap events from static code. Depending on the
 * method, failures reach JS either as a rejected promise or as a resolved {error: {code, message}}
 * map.
 */
package com.norrebex.gamebooster.turbomodule.localnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.norrebex.gamebooster.turbomodule.NativeLocalNotificationsSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import unnamed.NotificationData
import unnamed.NotificationSender
import unnamed.OwnedLocalNotifications
import unnamed.TapExpectedUserInvalid
import unnamed.TapOwnerMismatch
import unnamed.TapPayloadEmpty
import unnamed.TapPayloadExpired
import unnamed.TapPayloadInvalid
import unnamed.TapPayloadReady
import unnamed.WorkOperations

class NativeLocalNotificationsModule(private val reactContext: ReactApplicationContext) :
    NativeLocalNotificationsSpec(reactContext) {

    companion object {
        const val NAME = "NativeLocalNotifications"
        private const val CHANNEL_ID = "NorreBexRN"
        private const val CHANNEL_NAME = "Boostly Notifications"

        /**
         * Points at the most recently built module. It is volatile so that a write in init or
         * invalidate is seen by emitPendingNotificationTap on another thread, and weak so that it
         * does not keep a torn-down module alive.
         */
        @JvmField
        @Volatile
        var activeInstance: WeakReference<NativeLocalNotificationsModule>? = null

        @Suppress("UNUSED")
        @JvmStatic
        fun emitPendingNotificationTap(sequence: Double) {
            // With no live module the tap event is dropped, and any exception while emitting is
            // swallowed, so callers never see a failure.
            val instance = activeInstance?.get() ?: return
            try {
                val map = Arguments.createMap()
                map.putDouble("sequence", sequence)
                instance.emitOnPendingNotificationTap(map)
            } catch (e: Exception) {
            }
        }
    }

    init {
        // Each new module takes over the reference, so events go to the latest one.
        activeInstance = WeakReference(this)
    }

    private fun ensureDefaultChannel() {
        val manager = reactContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creates the channel only when it is absent, with the same id and name the worker uses.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH),
            )
            Log.d("NotificationHelper", "Channel created \u2014 id=$CHANNEL_ID")
        }
    }

    override fun showNotification(
        title: String,
        body: String,
        deeplink: String,
        notificationId: String,
        ownerUserId: String,
        source: String,
        notificationType: String,
        promise: Promise,
    ) {
        try {
            ensureDefaultChannel()
            // Passed "local-immediate" where LocalNotificationWorker passes "local-scheduled"; the
            // same id also goes into the tap intent.
            val systemNotificationId = OwnedLocalNotifications.notificationHashId(
                "local-immediate",
                ownerUserId,
                notificationId,
            )
            val tapIntent = OwnedLocalNotifications.createTapIntent(
                reactContext,
                systemNotificationId,
                notificationId,
                ownerUserId,
                source,
                notificationType,
                title,
                body,
                deeplink,
            )
            val ok = NotificationSender.sendNotification(
                context = reactContext,
                notificationId = systemNotificationId,
                notification = NotificationData(
                    channelId = CHANNEL_ID,
                    title = title,
                    message = body,
                    contentIntent = tapIntent,
                ),
            )
            // Resolves with the bare Boolean from sendNotification rather than a map; only a
            // thrown exception rejects.
            promise.resolve(ok)
        } catch (e: Exception) {
            promise.reject("LOCAL_NOTIFICATION_ERROR", e.message, e)
        }
    }

    override fun scheduleNotification(
        title: String,
        body: String,
        deeplink: String,
        delaySeconds: Double,
        notificationId: String,
        tapNotificationId: String,
        ownerUserId: String,
        source: String,
        notificationType: String,
        promise: Promise,
    ) {
        try {
            // These are the keys LocalNotificationWorker reads, and all but deeplink are required
            // there, so renaming one here makes the work fail.
            val inputData = Data.Builder().apply {
                put("title", title)
                put("body", body)
                put("deeplink", deeplink)
                put("tap_notification_id", tapNotificationId)
                put("owner_user_id", ownerUserId)
                put("source", source)
                put("notification_type", notificationType)
            }.build()

            // toLong truncates the delay, so 2.9 seconds becomes 2.
            val request = OneTimeWorkRequest.Builder(LocalNotificationWorker::class.java)
                .setInitialDelay(delaySeconds.toLong(), TimeUnit.SECONDS)
                .setInputData(inputData)
                .build()

            // REPLACE means scheduling again under the same notificationId drops the pending work
            // and enqueues this request instead.
            val operation = WorkManager.getInstance(reactContext)
                .enqueueUniqueWork(
                    notificationId,
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
            // Success resolves {value: true}; rejectOnFailure is true here but false in
            // cancelScheduledNotification.
            WorkOperations.resolveWhenComplete(
                context = reactContext,
                operation = operation,
                promise = promise,
                successMap = Arguments.createMap().apply {
                    putBoolean("value", true)
                },
                errorCode = "LOCAL_NOTIFICATION_SCHEDULE_WORK_FAILED",
                errorMessage = "WorkManager failed to schedule local notification.",
                rejectOnFailure = true,
            )
        } catch (error: Exception) {
            // Only exceptions thrown while building or enqueueing the work land here, and they
            // resolve with an error map rather than rejecting.
            val message = error.message ?: "Failed to schedule local notification."
            promise.resolve(
                Arguments.createMap().apply {
                    putMap(
                        "error",
                        Arguments.createMap().apply {
                            putString("code", "LOCAL_NOTIFICATION_SCHEDULE_ERROR")
                            putString("message", message)
                        },
                    )
                },
            )
        }
    }

    override fun cancelScheduledNotification(notificationId: String, promise: Promise) {
        try {
            // Cancels by the unique work name given to scheduleNotification, not by the tap id; a
            // notification that was already posted is not removed.
            val operation = WorkManager.getInstance(reactContext)
                .cancelUniqueWork(notificationId)
            WorkOperations.resolveWhenComplete(
                context = reactContext,
                operation = operation,
                promise = promise,
                successMap = null,
                errorCode = "LOCAL_NOTIFICATION_CANCEL_WORK_FAILED",
                errorMessage = "WorkManager failed to cancel local notification.",
                rejectOnFailure = false,
            )
        } catch (error: Exception) {
            promise.reject("LOCAL_NOTIFICATION_CANCEL_ERROR", error.message, error)
        }
    }

    /**
     * Runs synchronously, reaches one outcome, then maps it to a {value} or {error} map. The
     * payload is removed before it is checked, so an invalid, mismatched or expired tap is
     * discarded and a second call gets the empty outcome.
     */
    override fun consumePendingNotificationTap(expectedUserId: String): WritableMap {
        val context: Context = reactContext
        // A null result fails before storage is read, which leaves any stored tap in place.
        val expectedOwner = OwnedLocalNotifications.trimToNull(expectedUserId)
        val outcome = run {
            if (expectedOwner == null) {
                return@run TapExpectedUserInvalid
            }
            // Đọc và xoá payload trong cùng một lần khoá
            val stored = synchronized(OwnedLocalNotifications.tapLock) {
                val prefs = context.applicationContext
                    .getSharedPreferences("owned_local_notification_taps", Context.MODE_PRIVATE)
                val payload = prefs.getString("pending_payload_v1", null)
                if (payload != null) {
                    // commit writes synchronously, so the removal is persisted before the lock is
                    // released.
                    prefs.edit().remove("pending_payload_v1").commit()
                }
                payload
            }
            if (stored == null) {
                return@run TapPayloadEmpty
            }
            val json = try {
                JSONObject(stored)
            } catch (e: Exception) {
                return@run TapPayloadInvalid
            }
            // The trimmed copies are used only for the checks; the returned payload is
            // json.toString(), which carries the stored values untrimmed.
            val ownerUserId = json.optString("ownerUserId").trim()
            val notificationId = json.optString("notificationId").trim()
            val source = json.optString("source").trim()
            val type = json.optString("type").trim()
            val title = json.optString("title").trim()
            val body = json.optString("body").trim()
            // Not trimmed, unlike the other fields; isSafeDeeplink sees it as stored.
            val deeplink = json.optString("deeplink")
            val deliveredAtMs = json.optLong("deliveredAtMs", 0L)
            val tappedAtMs = json.optLong("tappedAtMs", 0L)
            // A valid payload has owner, id, title and body non-empty, source and type from the
            // allowed sets, a deeplink accepted by isSafeDeeplink and both timestamps positive; a
            // missing timestamp reads as 0 and fails.
            if (ownerUserId.isEmpty() || notificationId.isEmpty() ||
                source !in OwnedLocalNotifications.notificationSources || type !in OwnedLocalNotifications.notificationTypes ||
                title.isEmpty() || body.isEmpty() ||
                !OwnedLocalNotifications.isSafeDeeplink(deeplink) || deliveredAtMs <= 0L || tappedAtMs <= 0L
            ) {
                return@run TapPayloadInvalid
            }
            // Ownership is compared only after the payload passes validation, so a malformed
            // payload reports invalid even when it belongs to another account.
            if (ownerUserId != expectedOwner) {
                return@run TapOwnerMismatch
            }
            // The range is inclusive and measured from tappedAtMs only: a tap 600_000 ms ago is
            // ready, one 960_000 ms ago is expired, and a tappedAtMs ahead of the clock gives a
            // negative age, which is also expired. deliveredAtMs is only checked for being
            // positive.
            val age = System.currentTimeMillis() - tappedAtMs
            // Tap chỉ còn hiệu lực trong 15 phút kể từ lúc bấm
            if (age in 0L..900_000L) TapPayloadReady(json.toString()) else TapPayloadExpired
        }
        return when (outcome) {
            is TapPayloadReady -> Arguments.createMap().apply {
                putString("value", outcome.payloadJson)
            }

            // No pending tap is a normal result, returned as an empty value rather than an error.
            TapPayloadEmpty -> Arguments.createMap().apply {
                putString("value", "")
            }

            TapExpectedUserInvalid -> Arguments.createMap().apply {
                putMap(
                    "error",
                    Arguments.createMap().apply {
                        putString("code", "LOCAL_NOTIFICATION_TAP_INVALID_EXPECTED_USER")
                        putString("message", "Expected notification owner is invalid.")
                    },
                )
            }

            TapPayloadInvalid -> Arguments.createMap().apply {
                putMap(
                    "error",
                    Arguments.createMap().apply {
                        putString("code", "LOCAL_NOTIFICATION_TAP_INVALID_PAYLOAD")
                        putString("message", "Pending local-notification tap is invalid.")
                    },
                )
            }

            TapOwnerMismatch -> Arguments.createMap().apply {
                putMap(
                    "error",
                    Arguments.createMap().apply {
                        putString("code", "LOCAL_NOTIFICATION_TAP_OWNER_MISMATCH")
                        putString("message", "Pending local-notification tap belongs to another account.")
                    },
                )
            }

            TapPayloadExpired -> Arguments.createMap().apply {
                putMap(
                    "error",
                    Arguments.createMap().apply {
                        putString("code", "LOCAL_NOTIFICATION_TAP_EXPIRED")
                        putString("message", "Pending local-notification tap expired.")
                    },
                )
            }
        }
    }

    override fun areNotificationsEnabled(promise: Promise) {
        try {
            // Resolves with a bare Boolean saying whether the user allows this app's
            // notifications.
            promise.resolve(NotificationManagerCompat.from(reactContext).areNotificationsEnabled())
        } catch (e: Exception) {
            promise.reject("LOCAL_NOTIFICATION_ERROR", e.message, e)
        }
    }

    override fun clearAllDeliveredNotifications(promise: Promise) {
        try {
            val notificationManager = reactContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // cancelAll removes every notification this app has posted, including ones this module
            // did not create. clearPendingPayload runs afterwards, and an exception from either
            // call resolves an error map.
            notificationManager.cancelAll()
            OwnedLocalNotifications.clearPendingPayload(reactContext)
            promise.resolve(
                Arguments.createMap().apply {
                    putBoolean("value", true)
                },
            )
        } catch (error: Exception) {
            val message = error.message ?: "Failed to clear delivered local notifications."
            promise.resolve(
                Arguments.createMap().apply {
                    putMap(
                        "error",
                        Arguments.createMap().apply {
                            putString("code", "LOCAL_NOTIFICATION_CLEAR_DELIVERED_FAILED")
                            putString("message", message)
                        },
                    )
                },
            )
        }
    }

    override fun invalidate() {
        // The identity check stops an older module that is torn down after a newer one was built
        // from clearing the newer one's reference.
        if (activeInstance?.get() === this) activeInstance = null
        super.invalidate()
    }
}
