package com.norrebex.gamebooster

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.norrebex.gamebooster.turbomodule.localnotifications.NativeLocalNotificationsModule
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong
import unnamed.OwnedLocalNotifications

/**
 * The launcher activity. It hosts the React app through the Application's React host.
 */
class MainActivity : ReactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created activity gets its old intent again; only a fresh start is a new tap.
        if (savedInstanceState == null) storeNotificationTap(intent)
    }

    // The tap intent is SINGLE_TOP | CLEAR_TOP, so a running activity receives it here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        storeNotificationTap(intent)
    }

    /**
     * A tap on a notification built by OwnedLocalNotifications.createTapIntent: its extras become
     * the pending tap that NativeLocalNotifications.consumePendingNotificationTap checks and hands
     * to JS, stamped with the tap time, and JS is told through onPendingNotificationTap. An intent
     * without the tap action, or whose installation secret is not this installation's, is ignored.
     */
    private fun storeNotificationTap(intent: Intent?) {
        if (intent?.action?.startsWith(TAP_ACTION_PREFIX) != true) return
        val secret = intent.getStringExtra("norrebex_notification_installation_secret") ?: return
        if (secret != OwnedLocalNotifications.getInstallationSecret(this)) return
        val payload = JSONObject()
            .put("ownerUserId", intent.getStringExtra("norrebex_notification_owner_user_id"))
            .put("notificationId", intent.getStringExtra("norrebex_notification_id"))
            .put("source", intent.getStringExtra("norrebex_notification_source"))
            .put("type", intent.getStringExtra("norrebex_notification_type"))
            .put("title", intent.getStringExtra("norrebex_notification_title"))
            .put("body", intent.getStringExtra("norrebex_notification_body"))
            .put("deeplink", intent.getStringExtra("norrebex_notification_deeplink"))
            .put("deliveredAtMs", intent.getLongExtra("norrebex_notification_delivered_at_ms", 0L))
            .put("tappedAtMs", System.currentTimeMillis())
        // A newer tap replaces one that JS has not consumed yet.
        synchronized(OwnedLocalNotifications.tapLock) {
            applicationContext.getSharedPreferences("owned_local_notification_taps", Context.MODE_PRIVATE)
                .edit().putString("pending_payload_v1", payload.toString()).commit()
        }
        NativeLocalNotificationsModule.emitPendingNotificationTap(tapSequence.incrementAndGet().toDouble())
    }

    private companion object {
        const val TAP_ACTION_PREFIX = "com.norrebex.gamebooster.action.OWNED_LOCAL_NOTIFICATION_TAP:"

        /** Numbers the stored taps, so JS can tell one onPendingNotificationTap from the next. */
        val tapSequence = AtomicLong()
    }
}
