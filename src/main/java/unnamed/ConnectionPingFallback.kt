package unnamed

import android.util.Log

import com.norrebex.gamebooster.Utils

import org.json.JSONArray

/**
 * The ping to show when live updates stop: the lowest round trip among the native connections,
 * preferring those of [protocol], with the city of that connection. A failing call, invalid JSON
 * or no connection with a ping gives null.
 */
fun connectionPingFallback(protocol: String?): Pair<Int, String?>? {
    val result = runCatching { Utils.getAllConnections() }.getOrNull()
    if (result.isNullOrEmpty()) return null
    val arr = runCatching { JSONArray(result) }.getOrNull() ?: return null
    var bestTunnel = -1; var bestTunnelCity: String? = null
    var bestOther = -1; var bestOtherCity: String? = null
    // Anything other than "tcp", in any case, targets UDP.
    val targetIsUDP = !"tcp".equals(protocol, ignoreCase = true)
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
    if (bestPing <= 0) return null
    Log.d("OverlayMetricsManager", "connectionPingFallback: protocol=$protocol ping=${bestPing}ms city=$bestCity")
    return bestPing to bestCity
}
