package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Reads which network the device's traffic goes out on. */
object Coroutines {
    /**
     * The underlying network: the active network, or, while the active one is a VPN (such as the
     * app's own route), the first other network with internet access. Null when there is none.
     */
    @JvmStatic
    fun currentNetwork(context: Context): Network? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return null
        val active = cm.activeNetwork
        val activeCaps = active?.let { cm.getNetworkCapabilities(it) }
        if (active != null && (activeCaps == null || !activeCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {
            return active
        }
        @Suppress("DEPRECATION")
        for (network in cm.allNetworks) {
            val caps = cm.getNetworkCapabilities(network) ?: continue
            if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ) {
                return network
            }
        }
        return null
    }

    /**
     * The NetworkCapabilities.TRANSPORT_* value of the underlying network (TRANSPORT_WIFI,
     * TRANSPORT_CELLULAR, TRANSPORT_ETHERNET, checked in that order, else its first other
     * transport), or -1 when there is no underlying network or its capabilities are unknown.
     */
    @JvmStatic
    fun networkTypeOf(context: Context): Int {
        val network = currentNetwork(context) ?: return -1
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return -1
        val caps = cm.getNetworkCapabilities(network) ?: return -1
        for (transport in intArrayOf(
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET,
        )) {
            if (caps.hasTransport(transport)) {
                return transport
            }
        }
        // Every transport constant from TRANSPORT_CELLULAR (0) to TRANSPORT_THREAD (9).
        for (transport in 0..9) {
            if (transport != NetworkCapabilities.TRANSPORT_VPN && caps.hasTransport(transport)) {
                return transport
            }
        }
        return -1
    }
}
