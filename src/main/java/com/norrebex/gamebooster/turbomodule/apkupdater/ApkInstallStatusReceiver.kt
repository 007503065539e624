/*
 * Reacts to each status broadcast from a PackageInstaller session during an APK update. Every
 * broadcast first reports a readable status name and the installer's message to the optional
 * companion listener. Pending user action then either starts the system confirmation activity
 * while the process is in the foreground, or posts a high-importance notification that opens it.
 * Success removes that notification and relaunches this app, and any other status removes it and
 * logs the outcome. The notification id 8321 is shared by the post and both cancels, so they all
 * act on the same notification.
 */
package com.norrebex.gamebooster.turbomodule.apkupdater

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.util.Log
import com.norrebex.gamebooster.R
import com.safedk.android.utils.Logger
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.NotificationSender

class ApkInstallStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a status extra defaults to STATUS_FAILURE, so it takes the else
        // branch below and is reported as "failure".
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)

        // The listener is called before the branch, including its early returns, so it hears about
        // every status received.
        statusListener?.invoke(toStatusName(status), message)

        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // From API 33 the typed overload is used; older releases fall back to the untyped,
                // deprecated call.
                val confirm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                else
                    @Suppress("DEPRECATION") intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                if (confirm == null) {
                    SentryLogcatAdapter.w("ApkInstallStatus", "STATUS_PENDING_USER_ACTION without a confirmation intent.")
                    return
                }
                // The receiver's context is not an activity, so the confirmation needs its own
                // task to be started from here.
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val myMemoryState = ActivityManager.RunningAppProcessInfo()
                // Lower importance values mean more important processes, so only the foreground
                // level or above passes the check below; for example, a process at
                // IMPORTANCE_SERVICE skips the direct launch and gets the notification.
                ActivityManager.getMyMemoryState(myMemoryState)
                // Launch the confirmation directly only while the app is in the foreground.
                if (myMemoryState.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    try {
                        startActivitySafely(context, confirm)
                        // The return happens only when the launch did not throw; a thrown launch
                        // falls through to the notification path.
                        return
                    } catch (e: Throwable) {
                        SentryLogcatAdapter.w("ApkInstallStatus", "Failed to launch the install confirmation: " + e.message)
                    }
                }
                // Otherwise (or if the launch failed) ask the user through a notification.
                try {
                    val channelName: String = context.getString(R.string.apk_update_channel_name)
                    val channelDescription: String? = context.getString(R.string.apk_update_channel_description)
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The channel is created only when it does not exist yet, so later broadcasts
                    // reuse it and keep any settings the user changed.
                    if (notificationManager.getNotificationChannel("apk_update") == null) {
                        val channel = NotificationChannel(
                            "apk_update",
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        if (channelDescription != null) {
                            channel.description = channelDescription
                        }
                        notificationManager.createNotificationChannel(channel)
                        Log.d("NotificationHelper", "Channel created \u2014 id=" + "apk_update")
                    }
                    // Request code 8321 with FLAG_UPDATE_CURRENT means a later pending action
                    // replaces the extras of the existing PendingIntent rather than creating a
                    // second one.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        8321,
                        confirm,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val title: String = context.getString(R.string.apk_update_ready_title)
                    val body: String = context.getString(R.string.apk_update_ready_body)
                    // A false result from the sender is logged as notifications being disabled; no
                    // other fallback is tried.
                    if (!NotificationSender.sendNotification(
                            context,
                            8321,
                            NotificationData("apk_update", title, body, pendingIntent, 24)
                        )
                    ) {
                        SentryLogcatAdapter.w("ApkInstallStatus", "Install confirmation could not be shown: notifications are disabled.")
                    }
                } catch (e: Throwable) {
                    SentryLogcatAdapter.w("ApkInstallStatus", "Failed to post the install confirmation notification: " + e.message)
                }
            }
            PackageInstaller.STATUS_SUCCESS -> {
                // Cancelling with a null tag and id 8321 removes the confirmation notification
                // posted by the pending branch, if it is still showing.
                NotificationHelper(context).notificationManager.cancel(null, 8321)
                Log.d("NotificationHelper", "Notification cancelled \u2014 id=8321")
                // Bring the updated app back to the front.
                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                // With no launcher activity for this package the intent is null and the app is
                // simply not relaunched.
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivitySafely(context, launchIntent)
                    } catch (e: Throwable) {
                        SentryLogcatAdapter.w("ApkInstallStatus", "Failed to relaunch the app after the update: " + e.message)
                    }
                }
            }
            else -> {
                // Aborted, blocked, conflicting and other failures all clear the confirmation
                // notification, so the user is not left with a stale prompt.
                NotificationHelper(context).notificationManager.cancel(null, 8321)
                Log.d("NotificationHelper", "Notification cancelled \u2014 id=8321")
                SentryLogcatAdapter.w(
                    "ApkInstallStatus",
                    "APK install did not complete (" + toStatusName(status) + "): " + message
                )
            }
        }
    }

    companion object {

        /**
         * Volatile makes a listener assigned on another thread visible to onReceive; while it is
         * null nothing is reported.
         */
        @Volatile
        @JvmField
        var statusListener: ((String, String?) -> Unit)? = null

        @JvmStatic
        fun toStatusName(status: Int): String = when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> "pending-user-action"
            PackageInstaller.STATUS_SUCCESS -> "success"
            PackageInstaller.STATUS_FAILURE_BLOCKED -> "blocked"
            PackageInstaller.STATUS_FAILURE_ABORTED -> "aborted"
            PackageInstaller.STATUS_FAILURE_INVALID -> "invalid"
            PackageInstaller.STATUS_FAILURE_CONFLICT -> "conflict"
            PackageInstaller.STATUS_FAILURE_STORAGE -> "storage"
            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> "incompatible"
            else -> "failure"
        }

        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
