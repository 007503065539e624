package unnamed

import android.os.SystemClock
import android.util.Log
import com.norrebex.gamebooster.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONArray

/**
 * The ping state's updater: once a second, while no live ping update reached the repository in
 * the last 3000 ms (NetworkRepository.lastUpdateTime), it takes the ping from the native
 * connection table instead and hands it to NetworkRepository.onPingResult.
 */
class PingStateUpdater(private val tracker: PingState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = tracker.repository
        while (scope.isActive) {
            if (SystemClock.elapsedRealtime() - repository.lastUpdateTime > 3000L) {
                val fallback = connectionPing(repository.primaryProtocol)
                if (fallback != null) {
                    repository.onPingResult(fallback)
                }
            }
            delay(1000L)
        }
    }

    /**
     * The lowest round trip among the native connections, preferring those of [protocol] ("tcp"
     * in any case means TCP, anything else UDP). A connection's ping is its lowest positive
     * last_rtt over its bridges. Null when the call fails, the JSON is invalid or no connection
     * has a ping.
     */
    private fun connectionPing(protocol: String?): NetworkInfo3? {
        val result = runCatching { Utils.getAllConnections() }.getOrNull()
        if (result.isNullOrEmpty()) return null
        val arr = runCatching { JSONArray(result) }.getOrNull() ?: return null
        var bestTunnel = -1; var bestTunnelCity: String? = null
        var bestOther = -1; var bestOtherCity: String? = null
        val targetIsUDP = !"tcp".equals(protocol, ignoreCase = true)
        for (j in 0 until arr.length()) {
            val conn = arr.optJSONObject(j) ?: continue
            val bridges = conn.optJSONArray("bridges")
            var connMinRtt = -1
            if (bridges != null) {
                for (k in 0 until bridges.length()) {
                    val pingVal = bridges.optJSONObject(k)?.optInt("last_rtt", -1) ?: -1
                    if (pingVal > 0 && (connMinRtt < 0 || pingVal < connMinRtt)) connMinRtt = pingVal
                }
            }
            if (connMinRtt <= 0) continue
            val connCity = conn.optString("city", "").ifEmpty { null }
            // Protocol 1 is a UDP connection, any other value TCP.
            if ((conn.optInt("protocol", -1) == 1) == targetIsUDP) {
                if (bestTunnel < 0 || connMinRtt < bestTunnel) { bestTunnel = connMinRtt; bestTunnelCity = connCity }
            } else {
                if (bestOther < 0 || connMinRtt < bestOther) { bestOther = connMinRtt; bestOtherCity = connCity }
            }
        }
        // The fastest connection of the wanted protocol wins; the fastest other one is used only
        // when none matched.
        val bestPing = if (bestTunnel > 0) bestTunnel else bestOther
        val bestCity = if (bestTunnel > 0) bestTunnelCity else bestOtherCity
        if (bestPing <= 0) return null
        Log.d("OverlayMetricsManager", "connectionPingFallback: protocol=$protocol ping=${bestPing}ms city=$bestCity")
        return NetworkInfo3(ping = bestPing, timestamp = System.currentTimeMillis(), serverName = bestCity)
    }
}
