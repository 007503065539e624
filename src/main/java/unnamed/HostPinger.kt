package unnamed

import android.net.Network
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Measures the round trip to a host on a given network. kind picks the probe; the tree builds only
 * kind 0x16, a DNS query over UDP port 53 (the hosts are public DNS servers), bound to the network
 * so it cannot leave through another one such as a VPN.
 */
class HostPinger(val kind: Int) {

    /**
     * The round trip in milliseconds from sending the query to the first datagram back. Throws
     * when the host cannot be reached or does not answer within 2 seconds.
     */
    fun ping(host: String, network: Network): Double = when (kind) {
        0x16 -> {
            // The setting norrebex.hostAddress (NetworkPingHelper.HOST_ADDRESS) sends the query to
            // that address instead (this machine in runs and tests).
            val address = InetAddress.getByName(System.getProperty(NetworkPingHelper.HOST_ADDRESS) ?: host)
            DatagramSocket().use { socket ->
                network.bindSocket(socket)
                socket.soTimeout = 2000
                val query = DnsProbe.dnsQueryPacket
                val started = System.nanoTime()
                socket.send(DatagramPacket(query, query.size, address, 53))
                val buffer = ByteArray(512)
                socket.receive(DatagramPacket(buffer, buffer.size))
                (System.nanoTime() - started) / 1_000_000.0
            }
        }
        else -> throw IllegalArgumentException("HostPinger kind $kind")
    }
}
