/*
 * Collects flow values and applies each to emitterData in the way emitterType selects: starting
 * stylus handwriting, tracking active hover, focus and press events, forwarding downstream,
 * starting a probe, publishing ping data, or updating a float state. Each branch casts emitterData
 * to its own type, so a mismatched pair fails with a ClassCastException. The ping branches share
 * the manager's lastSent time.
 */
package unnamed

import android.os.Build
import android.os.SystemClock
import android.view.View

class StateEmitter(
    val emitterData: Any,
    val emitterType: Int // selects the branch that emit runs
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        when (emitterType) {
            0 -> {
                val state = emitterData as PinnedHeaderState
                // Below SDK 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    state.imm.startStylusHandwriting(state.view as View)
                }
            }
            1 -> {
                val event = value as InputEvent
                val bucket = emitterData as EventBucket
                // Start events are added; each end, release or cancel removes the start event it
                // refers to. Any other event type is ignored.
                if (event is HoverStart) {
                    bucket.add(event)
                } else if (event is HoverEnd) {
                    bucket.remove(event.start)
                } else if (event is FocusGained) {
                    bucket.add(event)
                } else if (event is FocusLost) {
                    bucket.remove(event.gained)
                } else if (event is PressStart) {
                    bucket.add(event)
                } else if (event is PressRelease) {
                    bucket.remove(event.press)
                } else if (event is PressCancel) {
                    bucket.remove(event.press)
                }
            }
            // Null is swapped for NULL_SENTINEL before forwarding downstream.
            2 -> (emitterData as FlowSinkImpl).downstream.emit(value ?: EqualityUtils.NULL_SENTINEL)
            3 -> {
                val probe = emitterData as ProbeController
                // The probe is started only when its current state is not ConnectedState.
                if (probe.state.current() !is ConnectedState) {
                    probe.start(true)
                }
            }
            4 -> {
                val manager = emitterData as OverlayMetricsManager
                // With lastSent at 10000 ms, a value at 12500 ms is ignored and one at 13500 ms
                // queries the fallback, whose ping fills both ping fields.
                if (SystemClock.elapsedRealtime() - manager.lastSent > 3000L) {
                    val connData = connectionPingFallback(manager.protocol)?.let { (bestPing, bestCity) ->
                        NetworkInfo3(pingMs = bestPing, smoothedPingMs = bestPing, city = bestCity)
                    }
                    connData?.let { ping ->
                        manager.setConnectionData(ping)
                    }
                }
            }
            5 -> {
                val update = value as ConnectionUpdate
                val pingMs = update.pingMs
                // Negative pings are ignored.
                if (pingMs >= 0) {
                    val cfg = update.config
                    val result = NetworkInfo3(
                        pingMs,
                        cfg.smoothedPingMs,
                        cfg.city,
                        cfg.serverName,
                        cfg.jitterMs,
                        cfg.packetLoss,
                        cfg.protocol
                    )
                    // Data is pushed only when it differs from the last push. Setting lastSent
                    // also holds off type 4's fallback for the next 3000 ms.
                    if (result != (emitterData as PingPublisher).lastPushed) {
                        val pub = emitterData as PingPublisher
                        pub.lastPushed = result
                        val manager = pub.metricsManager
                        manager.lastSent = SystemClock.elapsedRealtime()
                        manager.setConnectionData(result)
                    }
                }
            }
            else -> {
                // Any other type reads the value as a Number.
                val floatValue = (value as Number).toFloat()
                (emitterData as PointerHolder).floatState.updateValue(floatValue)
            }
        }
    }
}
