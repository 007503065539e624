package unnamed

import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Probes the IPv6 DNS server groups of NetworkProbe at once over network; true as soon as one group
 * answers. Probes still running then are cancelled, so the enclosing coroutineScope returns at
 * once.
 */
class Ipv6ProbeBlock(private val network: Network) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val probes = ArrayList<Deferred<Boolean>>()
        for (hosts in NetworkProbe.IPV6_DNS_SERVERS) {
            // 2 retries: each host is tried up to 3 times.
            probes.add(scope.async { NetworkProbe.probeAnyHost(hosts, network, 2) })
        }
        try {
            return NetworkProbe.findReachableHost(probes)
        } finally {
            for (probe in probes) {
                probe.cancel()
            }
        }
    }
}
