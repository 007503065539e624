package unnamed

import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.RouteInfo
import android.util.Log
import java.net.Inet4Address
import java.net.InetAddress

/** Finds the default IPv4 gateway of the active network, the third target of the ping monitor. */
object GatewayDetector {
    @JvmStatic
    fun detectGatewayAddress(contextWrapper: ContextWrapper): String? {
        try {
            val systemService = contextWrapper.getSystemService("connectivity")
            val connectivityManager = systemService as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            if (activeNetwork == null) {
                Log.d("GatewayDetector", "No active network")
                return null
            }
            val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(activeNetwork)
            if (linkProperties == null) {
                Log.d("GatewayDetector", "No link properties for active network")
                return null
            }
            // The first default route with an IPv4 gateway other than the any-local address
            // wins; IPv6 gateways are skipped.
            for (routeInfo: RouteInfo in linkProperties.routes) {
                if (routeInfo.isDefaultRoute) {
                    val gateway: InetAddress? = routeInfo.gateway
                    if (gateway is Inet4Address && !gateway.isAnyLocalAddress) {
                        val hostAddress = gateway.hostAddress
                        Log.d("GatewayDetector", "Default gateway detected: " + hostAddress)
                        return hostAddress
                    }
                }
            }
            Log.d("GatewayDetector", "No default IPv4 gateway found in route table")
            return null
        } catch (e: Exception) {
            Log.w("GatewayDetector", "Failed to detect gateway: " + e.message, e)
            return null
        }
    }
}
