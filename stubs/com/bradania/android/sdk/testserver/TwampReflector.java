// Stand-in for the SDK's TWAMP-like UDP reflector (PacketLossTwamp's peer, port 2112 by default): a real UDP socket
// on 127.0.0.1 that echoes each datagram back to its sender unchanged and records what it received; the test can
// name sequence numbers to leave unanswered, hand it a delay before each echo (the path's latency), or silence it.
package com.bradania.android.sdk.testserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** Pass "host=127.0.0.1|port=" + reflector.port to PacketLossTwamp.runTest. */
public final class TwampReflector implements AutoCloseable {
    private final DatagramSocket socket;
    public final int port;
    /** The datagrams received, as bytes, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** Sequence numbers (field 1 of "TWAMPv1|nnn|..") that get no echo. */
    public final Set<Integer> drop = new CopyOnWriteArraySet<>();
    /** When set, nothing is echoed. */
    public volatile boolean silent;
    /** Milliseconds to wait before each echo. */
    public volatile long delayMs;

    public TwampReflector() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        port = socket.getLocalPort();
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[65535];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    byte[] data = java.util.Arrays.copyOf(packet.getData(), packet.getLength());
                    received.add(data);
                    if (silent || drop.contains(sequence(data))) continue;
                    if (delayMs > 0) Thread.sleep(delayMs);
                    socket.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
                } catch (IOException | InterruptedException closed) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static int sequence(byte[] data) {
        String[] fields = new String(data, java.nio.charset.StandardCharsets.US_ASCII).split("\\|");
        try {
            return fields.length > 1 ? Integer.parseInt(fields[1]) : -1;
        } catch (NumberFormatException notTwamp) {
            return -1;
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
