/*
 * Checks whether the active network has a usable IPv6 path. hasGlobalIpv6Address looks through the
 * network's link addresses for an IPv6 address that is not link-local, and if it finds one it
 * hands the network to a probe block. The helper methods ping hosts through the shared resolver.
 * probeAnyHost tries hosts one after another with retries, while findReachableHost races probes
 * that have already started.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.facebook.react.bridge.ReactApplicationContext
import java.net.Inet6Address
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.selects.select

object NetworkProbe {
    @JvmField
    val resolver = HostPinger(0x16)

    @JvmField
    val IPV6_DNS_SERVERS: List<List<String>> =
        listOf(
            listOf("2001:4860:4860::8888", "2001:4860:4860::8844"),
            listOf("2606:4700:4700::1111", "2606:4700:4700::1001"),
        )

    @JvmStatic
    suspend fun hasGlobalIpv6Address(context: ReactApplicationContext): Boolean {
        // If any piece is missing (no current network, no connectivity service, no link properties
        // or no addresses), the method returns false instead of throwing.
        val network = Coroutines.currentNetwork(context) ?: return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false

        val linkProperties = connectivityManager.getLinkProperties(network) ?: return false
        val linkAddresses = linkProperties.linkAddresses ?: return false

        for (linkAddress in linkAddresses) {
            // IPv4 addresses are skipped. The first IPv6 address that is not link-local decides
            // the result, and no later addresses are checked.
            val address = linkAddress.address as? Inet6Address ?: continue
            if (!address.isLinkLocalAddress) {
                return coroutineScope(Ipv6ProbeBlock(network))
            }
        }
        return false
    }

    // Races the pending probes; each probe that reports unreachable is dropped and the rest race again
    suspend fun findReachableHost(probes: ArrayList<Deferred<Boolean>>): Boolean {
        // Works on a copy, so dropping finished probes leaves the caller's list unchanged.
        val pending = probes.toMutableList()
        while (pending.isNotEmpty()) {
            // select resumes with whichever probe completes first. If that probe failed, its
            // exception propagates instead of counting as unreachable. For example, with three
            // probes where the first finishes false, that one is removed and the other two race
            // again.
            val (winner, reachable) = select<Pair<Deferred<Boolean>, Boolean>> {
                for (probe in pending) {
                    probe.onAwait { probe to it }
                }
            }
            if (reachable) {
                return true
            }
            pending.remove(winner)
        }
        return false
    }

    suspend fun probeAnyHost(hosts: List<String>, network: Network, retries: Int): Boolean {
        // Makes retries + 1 passes over the list, stopping at the first success. With retries = 2,
        // each host is tried up to three times. A value of -1 or less makes no passes and returns
        // false.
        repeat(retries + 1) {
            for (host in hosts) {
                if (probeHostLatency(host, network)) {
                    return true
                }
            }
        }
        return false
    }

    // A positive, finite round-trip time counts as reachable; any failure counts as unreachable
    suspend fun probeHostLatency(host: String, network: Network): Boolean {
        // Stops a cancelled caller before the resolver is called again.
        coroutineContext.ensureActive()
        return try {
            // A result that is not a Number throws ClassCastException, which the generic handler
            // below turns into false.
            val rtt = (resolver.ping(host, network) as Number).toDouble()
            val tested = rtt
            tested > 0.0 && Math.abs(tested) <= Double.MAX_VALUE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
