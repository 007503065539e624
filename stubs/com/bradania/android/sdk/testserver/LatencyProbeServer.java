// Stand-in for the Akamai latency probe server (us-east-1.latency-probe.example:9999, the AkamaiWorker's default host):
// a real UDP socket and a real TCP listener on one 127.0.0.1 port that echo each probe packet back unchanged and count
// what they received; the test can silence it.
package com.bradania.android.sdk.testserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

/** Pass host 127.0.0.1 and port server.port in the worker's input. */
public final class LatencyProbeServer implements AutoCloseable {
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    public final int port;
    /** UDP datagrams and TCP bytes received. */
    public final AtomicLong udpPackets = new AtomicLong();
    public final AtomicLong tcpBytes = new AtomicLong();
    /** When set, nothing is echoed. */
    public volatile boolean silent;

    public LatencyProbeServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        IOException last = null;
        DatagramSocket u = null;
        ServerSocket t = null;
        // One port number for both protocols, as the worker's input has one port.
        for (int attempt = 0; attempt < 20 && t == null; attempt++) {
            u = new DatagramSocket(new InetSocketAddress(loopback, 0));
            try {
                t = new ServerSocket(u.getLocalPort(), 50, loopback);
            } catch (IOException taken) {
                last = taken;
                u.close();
            }
        }
        if (t == null) throw last;
        udp = u;
        tcp = t;
        port = udp.getLocalPort();
        daemon(this::serveUdp);
        daemon(this::acceptTcp);
    }

    private static void daemon(Runnable body) {
        Thread thread = new Thread(body);
        thread.setDaemon(true);
        thread.start();
    }

    private void serveUdp() {
        byte[] buffer = new byte[65535];
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                udpPackets.incrementAndGet();
                if (!silent) udp.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void acceptTcp() {
        while (!tcp.isClosed()) {
            try {
                Socket client = tcp.accept();
                daemon(() -> echo(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void echo(Socket client) {
        try (Socket socket = client; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            byte[] buffer = new byte[65535];
            int n;
            while ((n = in.read(buffer)) != -1) {
                tcpBytes.addAndGet(n);
                if (!silent) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            }
        } catch (IOException gone) {
            // The client closed the connection.
        }
    }

    @Override
    public void close() {
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }
}
