package unnamed

import com.google.gson.Gson

/** One report of the ping monitor: Google DNS, Cloudflare DNS and, when detected, the gateway. */
data class MetricsReport(
    val google: PingResult,
    val cloudflare: PingResult,
    val gateway: PingResult? = null,
) {
    /** {"google":{...},"cloudflare":{...},"gateway":{...}} with PingResult's field names; no gateway key without one. */
    fun toJson(): String = Gson().toJson(this)
}
