package com.norrebex.gamebooster

import android.content.Intent
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import unnamed.KoinContext
import unnamed.NetworkCallbackDispatcher
import unnamed.ServiceStopper
import unnamed.SessionStartTask
import unnamed.SoftrouterSessionManager
import unnamed.VpnSessionConfig

/**
 * The VPN service behind the optimized route. Its static members are the native core's
 * (libnorrebex) entry points for the logger, init and the route client; they need the library
 * loaded first. NativeVpnModule starts the service with [ACTION_START] and the session's
 * VpnSessionConfig in [EXTRA_SESSION_CONFIG]: the route client starts the session for the config's
 * app and final server, the service establishes its VPN interface ([tunInterface]) from the config,
 * and [SessionStartTask] hands the session to [sessionManager], which monitors it.
 * [ACTION_STOP] (SoftrouterControl.stopRouterService) stops the session, closes the interface and
 * stops the service.
 */
class SoftrouterService : VpnService(), ServiceStopper, KoinComponent {

    companion object {
        const val ZERO = 0

        const val ACTION_START = "com.norrebex.gamebooster.START"
        const val ACTION_STOP = "com.norrebex.gamebooster.STOP"
        const val EXTRA_SESSION_CONFIG = "com.norrebex.gamebooster.SESSION_CONFIG"

        /**
         * Shared by every instance, so the overlay can collect [EventBus.updates] without holding
         * the service.
         */
        @JvmField
        val eventBus = EventBus()

        /** Nonzero while the native route client runs a session. */
        @JvmStatic
        external fun isSoftrouterStarted(): Int

        /**
         * Starts the native route client's session for app [appId] through final server
         * [finalServerId] of the loaded data. Returns 0 when it runs.
         */
        @JvmStatic
        external fun startClient(appId: Int, finalServerId: Int): Int

        /** Stops the native route client's session. */
        @JvmStatic
        external fun stopClient()

        /**
         * Sets up the native logger to write under [logDir]; [debug] is 1 for a debuggable app.
         * The one caller passes 1 as [mode] and an embedded PEM RSA [publicKey]. Returns 0 on
         * success.
         */
        @JvmStatic
        external fun setupLogger(logDir: String, debug: Int, mode: Int, publicKey: String): Int

        /** Initializes the native core with its data directory. Returns 0 on success. */
        @JvmStatic
        external fun init(dataDir: String): Int
    }

    /** Set in onCreate; the default-network callback (NetworkCallbackDispatcher kind 3) reads it. */
    @JvmField
    var connectivityManager: ConnectivityManager? = null

    /** The VPN interface while one is established, else null. */
    @JvmField
    var tunInterface: ParcelFileDescriptor? = null

    @JvmField
    val statsHolder = StatsHolder()

    /** True once this service's ACTION_START has started the native route client. */
    private var clientStarted = false

    /** Runs this service's session; Koin builds it with this service as its [ServiceStopper]. */
    val sessionManager: SoftrouterSessionManager by inject { parametersOf(this) }

    override fun getKoin(): Koin =
        KoinContext.koin ?: throw IllegalStateException("KoinApplication has not been started")

    /** Logs default-network changes and reports the new gateway to the native core. */
    private val defaultNetworkCallback = NetworkCallbackDispatcher(this, 3)

    override fun onCreate() {
        super.onCreate()
        connectivityManager = getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerDefaultNetworkCallback(defaultNetworkCallback)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra(EXTRA_SESSION_CONFIG, VpnSessionConfig::class.java)
                else
                    @Suppress("DEPRECATION") intent.getParcelableExtra<VpnSessionConfig>(EXTRA_SESSION_CONFIG)
                val code = if (config != null) startClient(config.appId, config.finalServerId) else -1
                if (code == 0) {
                    clientStarted = true
                    tunInterface = establishInterface(config!!)
                    Handler(Looper.getMainLooper()).post(SessionStartTask(this))
                } else {
                    Utils.syslogX("Softrouter session not started ($code) for $config")
                    stopSelf()
                }
            }
            ACTION_STOP -> {
                stopClient()
                tunInterface?.close()
                tunInterface = null
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * The session's VPN interface: the config's apps route through it and use its DNS servers
     * (comma-separated); it has one address and the default route.
     */
    private fun establishInterface(config: VpnSessionConfig): ParcelFileDescriptor? = Builder()
        .setSession(getString(R.string.app_name))
        .addAddress("10.0.0.2", 32)
        .addRoute("0.0.0.0", 0)
        .apply {
            config.packages.forEach { addAllowedApplication(it as String) }
            config.dnsServers.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { addDnsServer(it) }
        }
        .establish()

    override fun onDestroy() {
        connectivityManager?.unregisterNetworkCallback(defaultNetworkCallback)
        if (clientStarted && isSoftrouterStarted() != 0) stopClient()
        tunInterface?.close()
        tunInterface = null
        super.onDestroy()
    }

    class StatsHolder {
        /** True once a session start has been dispatched to the session manager. */
        @JvmField
        val runningState = MutableStateFlow(false)
    }

    class EventBus {
        /** Each applied statistics sample of the running session, as a ConnectionUpdate. */
        @JvmField
        val updates = UpdateBus()
    }

    /**
     * Posting never blocks the session: when a collector lags, the oldest buffered update is
     * dropped; with no collector, updates are dropped.
     */
    class UpdateBus {
        private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        val events: SharedFlow<Any> = flow.asSharedFlow()

        fun post(update: Any) {
            flow.tryEmit(update)
        }
    }
}
