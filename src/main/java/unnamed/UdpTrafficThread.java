package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Floods one address with UDP datagrams of a fixed size (the Wi-Fi speed test's load on the
 * gateway) until stopped is set; bytes counts the payload bytes sent so far.
 */
public final class UdpTrafficThread extends Thread {
    public final InetAddress address;
    public final int port;
    public final int packetSize;
    public volatile boolean stopped = false;
    public volatile long bytes = 0L;

    public UdpTrafficThread(InetAddress address, int port, int packetSize) {
        this.address = address;
        this.port = port;
        this.packetSize = packetSize;
    }

    @Override
    public void run() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            byte[] payload = new byte[this.packetSize];
            DatagramPacket packet = new DatagramPacket(payload, payload.length, this.address, this.port);
            while (!this.stopped) {
                socket.send(packet);
                this.bytes += payload.length;
            }
        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
