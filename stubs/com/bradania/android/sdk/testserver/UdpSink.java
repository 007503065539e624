// Stand-in for the Wi-Fi router as the SDK's Wi-Fi speed test loads it (UDP to the DHCP gateway, port
// 5000): a UDP socket on a loopback address that takes every datagram and counts the bytes that arrived.
package com.bradania.android.sdk.testserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicLong;

/** Make the sink's loopback address (e.g. 127.0.0.3) the Wi-Fi's DHCP gateway and open it on the port the test floods. */
public final class UdpSink implements AutoCloseable {
    private final DatagramSocket socket;
    /** Payload bytes received so far. */
    public final AtomicLong bytes = new AtomicLong();

    public UdpSink(String host, int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[65535];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    bytes.addAndGet(packet.getLength());
                } catch (IOException closed) {
                    return;
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public void close() {
        socket.close();
    }
}
