// Stand-in for the Bradania SDK's VoIP test server (203.0.113.10): a SIP answerer and an RTP echo on a
// loopback address over UDP. It answers INVITE with "100 Trying" and "200 OK" (its own To tag added), BYE with
// "200 OK", takes ACK, echoes every RTP packet to its sender, answers each "VOIP_RTT|..." probe with the
// probe plus "|" and the nanoseconds it held it, and records the SIP requests and the packets it echoed.
package com.bradania.android.sdk.testserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Point the SDK at it with System.setProperty("bradania.sdk.voipHost", host); it listens on the
 * loopback address and ports the test hands the constructor (the SDK's ports are SIP 50002 and RTP
 * 50001; an address of its own, such as 127.0.0.2, keeps other runs' VoIP traffic to 127.0.0.1 out).
 * With silent set it records what arrives and answers nothing.
 */
public final class VoipPeer implements AutoCloseable {
    private final DatagramSocket sip;
    private final DatagramSocket rtp;
    /** Answer nothing while set. */
    public volatile boolean silent;
    /** The first line of each SIP request received, in order (e.g. "INVITE sip:127.0.0.2:50002 SIP/2.0"). */
    public final List<String> sipRequests = new CopyOnWriteArrayList<>();
    /** RTP packets echoed, and RTT probes answered. */
    public final AtomicLong rtpEchoed = new AtomicLong();
    public final AtomicLong rttAnswered = new AtomicLong();

    public VoipPeer(String host, int sipPort, int rtpPort) throws IOException {
        sip = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), sipPort));
        rtp = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), rtpPort));
        start(this::serveSip);
        start(this::serveRtp);
    }

    private static void start(Runnable loop) {
        Thread thread = new Thread(loop);
        thread.setDaemon(true);
        thread.start();
    }

    private void serveSip() {
        byte[] buffer = new byte[4096];
        while (!sip.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                sip.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String[] lines = request.split("\n");
                sipRequests.add(lines[0]);
                if (silent) {
                    continue;
                }
                String method = lines[0].split(" ")[0];
                if (method.equals("INVITE")) {
                    answer(packet, "100 Trying", lines, false);
                    answer(packet, "200 OK", lines, true);
                } else if (method.equals("BYE")) {
                    answer(packet, "200 OK", lines, false);
                }
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** A response repeating the request's Via, From, To (with a tag when tagTo), Call-ID and CSeq. */
    private void answer(DatagramPacket request, String status, String[] lines, boolean tagTo) throws IOException {
        StringBuilder reply = new StringBuilder("SIP/2.0 ").append(status).append('\n');
        for (String line : lines) {
            String name = line.contains(":") ? line.substring(0, line.indexOf(':')).trim().toLowerCase() : "";
            if (name.equals("to") && tagTo && !line.contains(";tag=")) {
                reply.append(line).append(";tag=peer").append(sipRequests.size()).append('\n');
            } else if (name.equals("via") || name.equals("from") || name.equals("to") || name.equals("call-id") || name.equals("cseq")) {
                reply.append(line).append('\n');
            }
        }
        reply.append("Content-Length: 0\n\n");
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        sip.send(new DatagramPacket(bytes, bytes.length, request.getSocketAddress()));
    }

    private void serveRtp() {
        byte[] buffer = new byte[2048];
        while (!rtp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                rtp.receive(packet);
                long received = System.nanoTime();
                if (silent) {
                    continue;
                }
                String text = new String(packet.getData(), 0, Math.min(packet.getLength(), 8), StandardCharsets.US_ASCII);
                if (text.equals("VOIP_RTT")) {
                    String probe = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII).trim();
                    byte[] bytes = (probe + "|" + (System.nanoTime() - received)).getBytes(StandardCharsets.US_ASCII);
                    rtp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                    rttAnswered.incrementAndGet();
                } else {
                    rtp.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
                    rtpEchoed.incrementAndGet();
                }
            } catch (IOException closed) {
                return;
            }
        }
    }

    @Override
    public void close() {
        sip.close();
        rtp.close();
    }
}
