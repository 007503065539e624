package unnamed

import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View

import com.norrebex.gamebooster.Utils

import org.json.JSONArray

class StateEmitter(
    val emitterData: Any,
    val emitterType: Int // selects the branch that emit runs
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        when (emitterType) {
            0 -> {
                val state = emitterData as PinnedHeaderState
                // startStylusHandwriting needs API 34; on older devices this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    state.imm.startStylusHandwriting(state.view as View)
                }
            }
            1 -> {
                val event = value as InputEvent
                val bucket = emitterData as EventBucket
                // Start events are added and each end or cancel removes the start it refers to, so
                // the bucket holds only ongoing interactions.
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
            // Null is replaced with a sentinel before going downstream.
            2 -> (emitterData as FlowSinkImpl).downstream.emit(value ?: EqualityUtils.NULL_SENTINEL)
            3 -> {
                val probe = emitterData as ProbeController
                if (probe.state.current() !is ConnectedState) {
                    probe.start(true)
                }
            }
            4 -> {
                val manager = emitterData as OverlayMetricsManager
                // Skipped if data was sent within the last 3000 ms; branch 5 sets lastSent, so
                // this fallback runs only once live updates stop.
                if (SystemClock.elapsedRealtime() - manager.lastSent > 3000L) {
                    // A failing call or invalid JSON leaves connData null and sends nothing.
                    val result = runCatching { Utils.getAllConnections() }.getOrNull()
                    var connData: NetworkInfo3? = null
                    if (!result.isNullOrEmpty()) {
                        val arr = runCatching { JSONArray(result) }.getOrNull()
                        if (arr != null) {
                            var bestTunnel = -1; var bestTunnelCity: String? = null
                            var bestOther = -1; var bestOtherCity: String? = null
                            // Anything other than "tcp", in any case, targets UDP.
                            val targetIsUDP = !manager.protocol.equals("tcp", ignoreCase = true)
                            for (j in 0 until arr.length()) {
                                val conn = arr.optJSONObject(j) ?: continue
                                val bridges = conn.optJSONArray("bridges")
                                var connMinRtt = -1
                                if (bridges != null) {
                                    for (k in 0 until bridges.length()) {
                                        // A connection's ping is its lowest positive last_rtt;
                                        // bridges of 40, -1 and 25 give 25.
                                        val pingVal = bridges.optJSONObject(k)?.optInt("last_rtt", -1) ?: -1
                                        if (pingVal > 0 && (connMinRtt < 0 || pingVal < connMinRtt)) connMinRtt = pingVal
                                    }
                                }
                                if (connMinRtt <= 0) continue
                                val connCity = conn.optString("city", "").ifEmpty { null }
                                // Parsed as (protocol == 1) == targetIsUDP: protocol 1 matches a
                                // UDP target, any other value a TCP target.
                                if (conn.optInt("protocol", -1) == 1 == targetIsUDP) {
                                    if (bestTunnel < 0 || connMinRtt < bestTunnel) { bestTunnel = connMinRtt; bestTunnelCity = connCity }
                                } else {
                                    if (bestOther < 0 || connMinRtt < bestOther) { bestOther = connMinRtt; bestOtherCity = connCity }
                                }
                            }
                            // The best matching connection wins; the fastest of the rest is used
                            // only when none matched.
                            val bestPing = if (bestTunnel > 0) bestTunnel else bestOther
                            val bestCity = if (bestTunnel > 0) bestTunnelCity else bestOtherCity
                            if (bestPing > 0) {
                                Log.d("OverlayMetricsManager", "connectionPingFallback: protocol=${manager.protocol} ping=${bestPing}ms city=$bestCity")
                                connData = NetworkInfo3(pingMs = bestPing, smoothedPingMs = bestPing, city = bestCity)
                            }
                        }
                    }
                    connData?.let { ping ->
                        manager.setConnectionData(ping)
                    }
                }
            }
            5 -> {
                val update = value as ConnectionUpdate
                val pingMs = update.pingMs
                // Negative pings are dropped.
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
                    // Sends only when the result differs from the last pushed one, and stamps
                    // lastSent.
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
                // Any other type expects a Number value.
                val floatValue = (value as Number).toFloat()
                (emitterData as PointerHolder).floatState.updateValue(floatValue)
            }
        }
    }
}
