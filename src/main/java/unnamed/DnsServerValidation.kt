package unnamed

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableType
import com.norrebex.gamebooster.turbomodule.dnsoptimizer.DnsOptimizerOperationException

/**
 * The servers of a benchmark round as given by JS. Throws DnsOptimizerOperationException when the
 * array is empty or an entry is not a string holding an IPv4 or IPv6 address.
 */
fun ReadableArray.toValidatedServers(): List<String> {
    if (size() == 0) {
        throw DnsOptimizerOperationException(
            "DNS_OPTIMIZER_INVALID_SERVERS",
            "At least one DNS server is required."
        )
    }
    val servers = ArrayList<String>(size())
    for (index in 0 until size()) {
        val server = if (getType(index) == ReadableType.String) getString(index) else null
        if (server == null || DnsAddressParser.normalizeAddress(server) == null) {
            throw DnsOptimizerOperationException(
                "DNS_OPTIMIZER_INVALID_SERVERS",
                "DNS server at index $index is not an IP address."
            )
        }
        servers.add(server)
    }
    return servers
}
