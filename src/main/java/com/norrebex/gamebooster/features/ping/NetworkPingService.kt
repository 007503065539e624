/*
 * Runs a foreground service that keeps a latency monitor going and shows its results in an ongoing
 * notification. onStartCommand first enters the foreground with a "starting" notification. It then
 * either shuts down on ACTION_STOP or, on the first start only, reads the interval and TCP flag
 * from the intent and calls startPing. startPing launches PingMetricsCoroutine in a new IO scope
 * whose reference is kept in Calculators.activeEntry, and stopPing cancels that scope and the one
 * in Calculators.crcLoopScopeRef. The pingRunning flag stops a start or a stop from running twice
 * in a row, and buildNotification turns a MetricsReport into summary and expanded text.
 */
package com.norrebex.gamebooster.features.ping

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.norrebex.gamebooster.MainActivity
import com.norrebex.gamebooster.R

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.ActionDispatcher
import unnamed.ErrorReporter
import unnamed.KoinContext
import unnamed.Calculators
import unnamed.GatewayDetector
import unnamed.ErrorEvent
import unnamed.ForegroundCompat
import unnamed.MetricsReport
import unnamed.PingBinder
import unnamed.PingMetricsCoroutine
import unnamed.PingResult

class NetworkPingService : Service() {
    companion object {
        private const val TAG = "NetworkPingService"
        private const val NOTIFICATION_CHANNEL_ID = "network_ping_channel"
        const val NOTIFICATION_ID = 1001

        const val ACTION_STOP = "com.norrebex.gamebooster.STOP_NETWORK_PING"
        const val EXTRA_INTERVAL_MILLIS = "intervalMillis"
        const val EXTRA_FORCE_TCP = "forceTcp"
    }

    /**
     * True from startPing until stopPing; while it is set, later start commands leave the running
     * monitor and its settings untouched.
     */
    private var pingRunning = false
    private var forceTcp = false
    private val binder = PingBinder()
    /**
     * Interval handed to PingMetricsCoroutine; it stays 1000 unless the starting intent carries
     * EXTRA_INTERVAL_MILLIS.
     */
    private var intervalMillis = 1000

    val notificationManager by lazy<NotificationManager> {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()

        // The channel must exist before any notification on NOTIFICATION_CHANNEL_ID is posted, so
        // it is created here, ahead of the first onStartCommand. Creating it again with the same
        // ID on a later onCreate does not reset an importance the user has changed.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "ICMP Ping Monitor",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = getString(R.string.icmp_ping_monitor_channel_description)
            setShowBadge(false)
        }

        notificationManager.createNotificationChannel(channel)
        Log.d(TAG, "Service created")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the full notification cannot be built, a bare one on the same channel, with no Stop
        // action and no tap target, still lets the service enter the foreground.
        val startingNotification = try {
            val startingText = getString(R.string.icmp_ping_starting)
            buildNotification(startingText, null)
        } catch (t: Throwable) {
            SentryLogcatAdapter.e(TAG, "Failed to build ping notification, using minimal fallback.", t)
            NotificationCompat.Builder(
                this,
                NOTIFICATION_CHANNEL_ID,
            ).apply {
                setContentTitle(getString(R.string.icmp_ping_starting))
                setSmallIcon(com.norrebex.gamebooster.R.drawable.notification_icon)
                setOngoing(true)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
            }.build()
        }

        // The service enters the foreground before the intent's action is checked, so even a stop
        // request promotes it first. A service started as a foreground service must do this
        // promptly or the system ends the app.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundCompat.startForeground(this, startingNotification)
            } else {
                startForeground(NOTIFICATION_ID, startingNotification)
            }
        } catch (t: Throwable) {
            // On failure the error is reported and any partial foreground state is dropped inside
            // runCatching, because stopForeground may itself throw. START_NOT_STICKY keeps the
            // system from restarting the service.
            SentryLogcatAdapter.e(TAG, "Failed to enter foreground. Stopping service.", t)
            KoinContext.koin!!.get<ErrorReporter>().post(
                ErrorEvent(
                    errorCode = "ICMP_PING_SERVICE_FOREGROUND_FAILED",
                    errorMessage = t.message
                        ?: "It was not possible to start the service in the foreground."
                )
            )
            runCatching {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            stopSelf()
            return START_NOT_STICKY
        }

        // Stop requests come from the Stop action that buildNotification attaches to the
        // notification.
        if (intent?.action == ACTION_STOP) {
            stopPing()
            @Suppress("DEPRECATION")
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }

        // Extras are read only when no monitor is running. After a restart under START_STICKY the
        // intent is null, so both values fall back to their defaults: interval 1000 and forceTcp
        // false.
        if (!pingRunning) {
            intervalMillis = intent?.getIntExtra(
                EXTRA_INTERVAL_MILLIS,
                1000
            )
                ?: 1000
            forceTcp = intent?.getBooleanExtra(EXTRA_FORCE_TCP, false) ?: false
            startPing()
        }

        // START_STICKY asks the system to recreate the service if its process is killed, and that
        // recreation reaches this method again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the monitor scopes so the coroutine does not outlive the service.
        stopPing()
        Log.d(TAG, "Service destroyed")
    }

    private fun startPing() {
        if (pingRunning) {
            SentryLogcatAdapter.w(TAG, "Ping already running")
            return
        }

        pingRunning = true

        // May be null; the null is passed on to PingMetricsCoroutine and logged as "not detected".
        val gatewayHost = GatewayDetector.detectGatewayAddress(this)

        Log.d(
            TAG,
            "Starting continuous ping — Google: 8.8.8.8, Cloudflare: 1.1.1.1, Gateway: ${gatewayHost ?: "not detected"}",
        )

        // Each report replaces the notification's text and goes to NativeIcmpPing as an event.
        @Suppress("UNCHECKED_CAST")
        val onMetrics = ActionDispatcher(this, 10) as (MetricsReport) -> Unit

        // Replace any previous monitor scope before launching a new one
        val monitorScopeRef = Calculators.activeEntry
        monitorScopeRef.get()?.cancel()
        // SupervisorJob keeps one failing child from cancelling the rest of the scope, and
        // Dispatchers.IO keeps the blocking network work off the main thread.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        monitorScopeRef.set(scope)

        scope.launch(
            block = PingMetricsCoroutine(
                scope,
                forceTcp,
                gatewayHost,
                onMetrics,
                intervalMillis,
            )
        ).invokeOnCompletion {
            // compareAndSet clears the reference only while it still holds this scope, so a scope
            // stored by a later startPing is not erased when this job finishes.
            monitorScopeRef.compareAndSet(scope, null)
        }
    }

    fun stopPing() {
        // Returns at once when no monitor is running, so the ACTION_STOP path followed by
        // onDestroy logs and cancels only once.
        if (!pingRunning) return

        Log.d(TAG, "Stopping ping")
        pingRunning = false

        val monitorScopeRef = Calculators.activeEntry
        monitorScopeRef.get()?.cancel()
        monitorScopeRef.set(null)

        // Also cancels and clears the scope held in Calculators.crcLoopScopeRef, so a stop ends
        // both scopes.
        val crcLoopScopeRef = Calculators.crcLoopScopeRef
        crcLoopScopeRef.get()?.cancel()
        crcLoopScopeRef.set(null)
    }

    /**
     * With result null, the title, text and expanded text are all contentText. With a report, the
     * text becomes the one-line summary and the expanded text the per-host details, while the
     * title stays contentText.
     */
    fun buildNotification(
        contentText: String,
        result: MetricsReport? = null
    ): Notification {
        val stopIntent = Intent(this, NetworkPingService::class.java).apply {
            action = ACTION_STOP
        }

        // Request code 0 is shared with appPendingIntent, but one targets a service and the other
        // an activity, so neither replaces the other. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        val stopPendingIntent = PendingIntent.getService(
            this,
            0,
            stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val appPendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val contentTextValue = result?.let { combinedResult ->
            formatSummaryNotificationText(
                google = combinedResult.google,
                cloudflare = combinedResult.cloudflare
            )
        } ?: contentText

        val contentTextBigValue = result?.let { combinedResult ->
            formatDetailedNotificationText(
                google = combinedResult.google,
                cloudflare = combinedResult.cloudflare
            )
        } ?: contentTextValue

        return NotificationCompat.Builder(
            this,
            NOTIFICATION_CHANNEL_ID
        ).apply {
            setContentTitle(contentText)
            setContentText(contentTextValue)
            setSmallIcon(com.norrebex.gamebooster.R.drawable.notification_icon)
            setOngoing(true)
            // this makes the notification bar quiet
            setPriority(NotificationCompat.PRIORITY_LOW)
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setContentIntent(appPendingIntent)
            addAction(0, "Stop", stopPendingIntent)
            setStyle(NotificationCompat.BigTextStyle().bigText(contentTextBigValue))
        }.build()
    }

    /**
     * Each latency is formatted to one decimal in the default locale; for example, 12.34 and 9.96
     * give "Google: 12.3ms | Cloudflare: 10.0ms".
     */
    private fun formatSummaryNotificationText(google: PingResult, cloudflare: PingResult): String =
        "Google: ${String.format("%.1f", google.latency)}ms | Cloudflare: ${String.format("%.1f", cloudflare.latency)}ms"

    /**
     * Builds one block per host with latency, loss, jitter, received/sent packets (for example,
     * "9/10"), spikes and protocol. The labels come from string resources, while the host headers
     * and "Protocol:" are fixed text.
     */
    private fun formatDetailedNotificationText(google: PingResult, cloudflare: PingResult): String = buildString {
        append("Google (${google.host}):\n")
        append("  ${getString(R.string.icmp_ping_latency_label)} ${String.format("%.1f", google.latency)}ms\n")
        append("  ${getString(R.string.icmp_ping_loss_label)} ${String.format("%.1f", google.loss)}%\n")
        append("  ${getString(R.string.icmp_ping_jitter_label)} ${String.format("%.1f", google.jitter)}ms\n")
        append("  ${getString(R.string.icmp_ping_packets_label)} ${google.received}/${google.sent}\n")
        append("  ${getString(R.string.icmp_ping_spikes_label)} ${google.spikes}\n")
        append("  Protocol: ${google.protocol}\n\n")
        append("Cloudflare (${cloudflare.host}):\n")
        append("  ${getString(R.string.icmp_ping_latency_label)} ${String.format("%.1f", cloudflare.latency)}ms\n")
        append("  ${getString(R.string.icmp_ping_loss_label)} ${String.format("%.1f", cloudflare.loss)}%\n")
        append("  ${getString(R.string.icmp_ping_jitter_label)} ${String.format("%.1f", cloudflare.jitter)}ms\n")
        append("  ${getString(R.string.icmp_ping_packets_label)} ${cloudflare.received}/${cloudflare.sent}\n")
        append("  ${getString(R.string.icmp_ping_spikes_label)} ${cloudflare.spikes}\n")
        append("  Protocol: ${cloudflare.protocol}")
    }

}
