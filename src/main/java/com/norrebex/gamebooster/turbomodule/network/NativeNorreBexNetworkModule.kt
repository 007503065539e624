/*
 * Reports network state to JavaScript and pushes network-type change events. Construction
 * registers a lifecycle listener and two ConnectivityManager callbacks. One is Wi-Fi only; the
 * other is unfiltered and routed to UnderlyingNetworkMonitor, whose type changes reach
 * emitNetworkTypeChanged. invalidate undoes each registration and cancels the coroutine scope, so
 * it must run when the module is discarded. Synchronous queries run on the calling thread and
 * report failures by resolving with an "error" map of code and message; IPv6 and DNS probes run as
 * coroutines in the module scope on dispatchers.io.
 */
package com.norrebex.gamebooster.turbomodule.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeNorreBexNetworkSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.Coroutines
import unnamed.DeviceReadings
import unnamed.DnsProbeCoroutine
import unnamed.Ipv6NetworkSupportCoroutine
import unnamed.NetworkCallbackDispatcher
import unnamed.NetworkService
import unnamed.UnderlyingNetworkMonitor
import unnamed.WifiInfo2

class NativeNorreBexNetworkModule(
    reactContext: ReactApplicationContext,
    private val dispatchers: NetworkService,
) : NativeNorreBexNetworkSpec(reactContext) {

    /**
     * The SupervisorJob keeps one failed probe from cancelling the scope or other probes; the
     * scope has no dispatcher of its own, so each launch supplies dispatchers.io.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("NativeNorreBexNetwork"))

    /**
     * Cleared first in invalidate so change events arriving during or after teardown are dropped;
     * atomic so the flag reads consistently from whichever thread a callback runs on.
     */
    private val canEmitNetworkTypeChanged = AtomicBoolean(true)

    /**
     * Every type the monitor reports is forwarded to emitNetworkTypeChanged, which still checks
     * the flag and the emitter.
     */
    private val underlyingNetworkMonitor = UnderlyingNetworkMonitor(reactContext) { type ->
        emitNetworkTypeChanged(type)
    }

    /** The Wi-Fi capabilities callback (kind 0) that keeps DeviceReadings.lastWifiInfo current. */
    private var wifiCallback: ConnectivityManager.NetworkCallback? = null

    init {
        reactContext.addLifecycleEventListener(underlyingNetworkMonitor)
        val cm = reactContext.getSystemService(ConnectivityManager::class.java)
        if (cm != null) {
            val wifiCb = NetworkCallbackDispatcher(reactContext, 0)
            // Registration throws SecurityException without the network-state permission;
            // wifiCallback is assigned only after success, so invalidate unregisters only what was
            // actually registered.
            try {
                cm.registerNetworkCallback(
                    NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
                    wifiCb,
                )
                wifiCallback = wifiCb
            } catch (e: SecurityException) {
            }
            val cb = NetworkCallbackDispatcher(underlyingNetworkMonitor, 4)
            try {
                // A request with no transport added is not limited to one transport, so the
                // monitor hears about changes on any of them.
                cm.registerNetworkCallback(NetworkRequest.Builder().build(), cb)
                underlyingNetworkMonitor.networkCallback = cb
            } catch (e: SecurityException) {
                // Without permission the monitor simply receives no network callbacks.
            }
        }
    }

    override fun getNetworkType(promise: Promise) {
        try {
            val type = Coroutines.networkTypeOf(reactApplicationContext)
            val result = Arguments.createMap().apply { putInt("value", type) }
            promise.resolve(result)
        } catch (t: Throwable) {
            val message = t.message ?: "Failed to read network type."
            val err = Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "NETWORK_TYPE_UNAVAILABLE")
                    putString("message", message)
                })
            }
            promise.resolve(err)
        }
    }

    override fun setWSEndpoints(endpoints: String) {
        Utils.setWSEndpoints(endpoints)
    }

    override fun isIPV6NetworkSupported(promise: Promise) {
        // The coroutine gets this module and the promise; cancelling the scope in invalidate also
        // cancels a probe still running.
        scope.launch(dispatchers.io, block = Ipv6NetworkSupportCoroutine(this, promise))
    }

    override fun isNetworkConnectedAndroid(promise: Promise) {
        try {
            // Every missing piece counts as disconnected: no ConnectivityManager, no active
            // network or no capabilities gives false.
            val cm = reactApplicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val connected = if (cm == null) {
                false
            } else {
                val net = cm.activeNetwork
                if (net == null) {
                    false
                } else {
                    val caps = cm.getNetworkCapabilities(net)
                    // Only Wi-Fi, Ethernet or cellular transports count, so an active network with
                    // only, for example, a Bluetooth transport reports false.
                    caps?.let {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    } ?: false
                }
            }
            promise.resolve(Arguments.createMap().apply { putBoolean("value", connected) })
        } catch (t: Throwable) {
            val message = t.message ?: "Failed to determine connectivity status."
            promise.resolve(
                Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "NETWORK_CONNECTIVITY_UNAVAILABLE")
                        putString("message", message)
                    })
                },
            )
        }
    }

    override fun getWifiInfoAndroid(promise: Promise) {
        try {
            // Without a current activity the result is the WIFI_INFO_UNAVAILABLE error, even on
            // API 31 and above, where the activity is not otherwise used.
            val ctx = reactApplicationContext.currentActivity
            val info: WifiInfo2? = when {
                ctx == null -> null
                // From API 31 the cached DeviceReadings.lastWifiInfo is used instead of querying
                // WifiManager; it holds -1 in every field until the Wi-Fi callback has reported.
                Build.VERSION.SDK_INT >= 31 -> DeviceReadings.lastWifiInfo
                else -> {
                    val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val rssi = wm.connectionInfo.rssi
                    // With 20 levels the level runs from 0 to 19, so percent runs from 0 to 95 in
                    // steps of 5; level 10 gives 50.
                    val level = WifiManager.calculateSignalLevel(rssi, 20)
                    WifiInfo2(level, rssi, 5 * level)
                }
            }
            if (info == null) {
                promise.resolve(
                    Arguments.createMap().apply {
                        putMap("error", Arguments.createMap().apply {
                            putString("code", "WIFI_INFO_UNAVAILABLE")
                            putString("message", "Wi-Fi info is not available (no association or permission).")
                        })
                    },
                )
                return
            }
            val map = Arguments.createMap().apply {
                putInt("level", info.level)
                putInt("rssi", info.rssi)
                putInt("percent", info.percent)
            }
            promise.resolve(map)
        } catch (t: Throwable) {
            val message = t.message ?: "Failed to read Wi-Fi info."
            promise.resolve(
                Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "WIFI_INFO_READ_FAILED")
                        putString("message", message)
                    })
                },
            )
        }
    }

    override fun dnsUdpTester(dnsServer: String, promise: Promise) {
        // The cast supplies the suspend block type that launch expects; the probe runs on
        // dispatchers.io and is cancelled with the scope.
        scope.launch(dispatchers.io, block = DnsProbeCoroutine(dnsServer, promise, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun invalidate() {
        // The flag is cleared before any teardown so monitor callbacks still in flight cannot emit
        // into a module being invalidated.
        canEmitNetworkTypeChanged.set(false)
        underlyingNetworkMonitor.reactContext.removeLifecycleEventListener(underlyingNetworkMonitor)
        // Drops a runnable the monitor has posted but not yet run, so it cannot fire after
        // invalidation.
        underlyingNetworkMonitor.handler.removeCallbacks(underlyingNetworkMonitor.pendingRunnable)
        // Fields are nulled before unregistering, so a second invalidate finds nothing left and
        // skips these steps; IllegalArgumentException covers a callback the system no longer has
        // registered.
        underlyingNetworkMonitor.networkCallback?.let { cb ->
            underlyingNetworkMonitor.networkCallback = null
            underlyingNetworkMonitor.reactContext.getSystemService(ConnectivityManager::class.java)?.let { cm ->
                try {
                    cm.unregisterNetworkCallback(cb)
                } catch (e: SecurityException) {
                } catch (e: IllegalArgumentException) {
                }
            }
        }
        wifiCallback?.let { cb ->
            wifiCallback = null
            try {
                underlyingNetworkMonitor.reactContext.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(cb)
            } catch (e: IllegalArgumentException) {
            }
        }
        // Cancelling the scope stops any IPv6 or DNS probe still running, and the scope cannot
        // launch new work afterwards.
        scope.cancel()
        super.invalidate()
    }

    fun emitNetworkTypeChanged(type: Int) {
        if (canEmitNetworkTypeChanged.get()) {
            // Events are dropped while no JavaScript event emitter is attached, as well as after
            // invalidate.
            mEventEmitterCallback?.let {
                emitOnNetworkTypeChanged(Arguments.createMap().also { map -> map.putInt("type", type) })
            }
        }
    }

    companion object {
        const val NAME = "NativeNorreBexNetwork"

        private const val DNS_PROBE_TIMEOUT_MS = 7000
    }
}
