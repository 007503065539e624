/*
 * Exposes ping controls to JavaScript as a TurboModule. A long-lived supervisor scope on the
 * default dispatcher runs PingCoroutine from construction until invalidate cancels it.
 * icmpSinglePing runs one SinglePingTask on its own IO scope, after cancelling the scope the
 * previous call stored in Calculators.activeScope. startIcmpPingService and stopIcmpPingService
 * send intents to NetworkPingService and return a map at once, either {value: true} or {error:
 * {code, message}}.
 */
package com.norrebex.gamebooster.turbomodule.icmpping

import android.content.Intent
import com.norrebex.gamebooster.features.ping.NetworkPingService
import com.norrebex.gamebooster.turbomodule.NativeIcmpPingSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.Calculators
import unnamed.ErrorReporter
import unnamed.GatewayDetector
import unnamed.NetworkService
import unnamed.PingCoroutine
import unnamed.SinglePingTask

/**
 * TurboModule luôn start [NetworkPingService] theo lệnh JS (`startIcmpPingService`).
 */
class NativeIcmpPingModule(
    reactContext: ReactApplicationContext,
    eventBus: ErrorReporter,
    dispatchers: NetworkService,
) : NativeIcmpPingSpec(reactContext) {

    /**
     * SupervisorJob keeps a failing child from cancelling the whole scope, so the scope stays
     * usable until invalidate cancels it.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineName(NAME),
    )

    init {
        // Launched at construction with this module passed in, so PingCoroutine runs for the
        // module's whole lifetime.
        scope.launch(block = PingCoroutine(eventBus, this))
    }

    override fun icmpSinglePing(forceTcp: Boolean, promise: Promise) {
        // The gateway is detected on the calling thread before any coroutine starts, and is handed
        // to the task as a plain value.
        val gateway = GatewayDetector.detectGatewayAddress(reactApplicationContext)
        // Both callbacks resolve the same promise; a failure still resolves, carrying an error map
        // rather than rejecting.
        val resolve: (String) -> Unit = { metricsJson -> singlePingSucceeded(promise, metricsJson) }
        val reject: (String) -> Unit = { error -> singlePingFailed(promise, error) }

        // Hủy lần ping đơn trước (nếu còn chạy) rồi thay bằng scope mới
        val shared = Calculators.activeScope
        shared.get()?.cancel()

        val singleScope = CoroutineScope(
            Dispatchers.IO + SupervisorJob(),
        )
        // Stored before launching, so the next call finds and cancels this scope even if the task
        // has not started yet.
        shared.set(singleScope)

        singleScope.launch(
            block = SinglePingTask(
                forceTcp,
                gateway,
                singleScope,
                resolve,
                reject,
            ),
        )
    }

    override fun invalidate() {
        // Cancels only the long-lived scope; a single-ping scope held in Calculators.activeScope
        // is left for the next icmpSinglePing call to cancel.
        scope.cancel()
        super.invalidate()
    }

    override fun startIcmpPingService(intervalMillis: Double, forceTcp: Boolean): WritableMap {
        return try {
            val intent = Intent(reactApplicationContext, NetworkPingService::class.java).apply {
                // Double to Int truncates, and coerceAtLeast raises the result to at least 1:
                // 1500.9 becomes 1500, while 0.0 or -20.0 becomes 1.
                putExtra(NetworkPingService.EXTRA_INTERVAL_MILLIS, intervalMillis.toInt().coerceAtLeast(1))
                putExtra(NetworkPingService.EXTRA_FORCE_TCP, forceTcp)
            }
            reactApplicationContext.startForegroundService(intent)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (e: Throwable) {
            val message = e.message ?: "Failed to start ping service."
            Arguments.createMap().apply {
                putMap(
                    "error",
                    Arguments.createMap().apply {
                        putString("code", "ICMP_PING_SERVICE_START_FAILED")
                        putString("message", message)
                    },
                )
            }
        }
    }

    override fun stopIcmpPingService(): WritableMap {
        return try {
            val intent = Intent(reactApplicationContext, NetworkPingService::class.java).apply {
                // Stopping is requested by delivering ACTION_STOP through startService, not by
                // calling stopService.
                action = NetworkPingService.ACTION_STOP
            }
            reactApplicationContext.startService(intent)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (e: Throwable) {
            val message = e.message ?: "Failed to stop ping service."
            Arguments.createMap().apply {
                putMap(
                    "error",
                    Arguments.createMap().apply {
                        putString("code", "ICMP_PING_SERVICE_STOP_FAILED")
                        putString("message", message)
                    },
                )
            }
        }
    }

    override fun cancelIcmpPingIOS() {}

    companion object {
        const val NAME = "NativeIcmpPing"
        private const val TAG = "NativeIcmpPingModule"

        private fun singlePingSucceeded(promise: Promise, metricsJson: String) {
            promise.resolve(
                Arguments.createMap().apply {
                    putString("value", metricsJson)
                },
            )
        }

        /**
         * Failure is reported through resolve with the same error-map shape the service methods
         * return, so JS checks for an error key instead of catching a rejection.
         */
        private fun singlePingFailed(promise: Promise, error: String) {
            promise.resolve(
                Arguments.createMap().apply {
                    putMap(
                        "error",
                        Arguments.createMap().apply {
                            putString("code", "ICMP_PING_SINGLE_PING_FAILED")
                            putString("message", error)
                        },
                    )
                },
            )
        }
    }
}
