/*
 * Measures UDP round-trip times until the shared VoipCallState is stopped or timeoutMs has passed.
 * About once a second it sends a tagged probe and waits for a reply on the same socket. Each
 * delay, in milliseconds rounded to two places, is appended to rttResults. A failing receive or
 * parse is logged and the loop goes on, while a failing send or sleep is logged and ends the run.
 */
package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.UUID;

public final class RttRunnable implements Runnable {
    public final VoipCallState rttState;
    public final int count;
    public final long timeoutMs;
    public final DatagramSocket socket;
    public final InetAddress address;

    public RttRunnable(VoipCallState rttState,
                       int count,
                       long timeoutMs,
                       DatagramSocket socket,
                       InetAddress address) {
        this.rttState = rttState;
        this.count = count;
        this.timeoutMs = timeoutMs;
        this.socket = socket;
        this.address = address;
    }

    @Override
    public final void run() {
        VoipCallState flag = this.rttState;
        DatagramSocket udpSocket = this.socket;

        // One UUID per run goes into every probe, together with a counter starting at 1 and the
        // send time from System.nanoTime().
        String uuid = UUID.randomUUID().toString();
        int port = count - 1;
        long startTime = System.currentTimeMillis();
        long deadline = timeoutMs + startTime;

        long lastSend = 0;
        int packetId = 0;

        try {
            // stopped is read again on each 50 ms pass, so another thread can end the run after
            // about one sleep plus any receive that is blocking.
            while (!flag.stopped && System.currentTimeMillis() < deadline) {
                // one probe per second at most
                if (System.currentTimeMillis() - lastSend >= 1000) {
                    packetId++;
                    String rttMessage = "VOIP_RTT|" + uuid + "|" + packetId + "|" + System.nanoTime();
                    byte[] packetBuf = new byte[1024];
                    byte[] rttMsgBytes = rttMessage.getBytes();
                    System.arraycopy(rttMsgBytes, 0, packetBuf, 0, rttMsgBytes.length);
                    // A connected socket sends to its connected peer; otherwise the packet is
                    // addressed explicitly. Every probe is the full 1024-byte buffer, zero-padded
                    // after the text.
                    udpSocket.send(!udpSocket.isConnected()
                            ? new DatagramPacket(packetBuf, 1024, address, port)
                            : new DatagramPacket(packetBuf, 1024));
                    lastSend = System.currentTimeMillis();
                    try {
                        // The reply overwrites the same buffer, and trim() then strips trailing
                        // zero bytes before the text is parsed.
                        udpSocket.receive(new DatagramPacket(packetBuf, 1024));
                        long receiveTimeNs = System.nanoTime();
                        byte[] responseBytes = packetBuf;
                        String responseStr = new String(responseBytes).trim();
                        if (responseStr.contains("VOIP_RTT")) {
                            try {
                                String[] parts = responseStr.split("\\|");
                                long sentTimeNs = Long.parseLong(parts[3]);
                                long receiverDelayNs = Long.parseLong(parts[4]);
                                // The fourth field is the original send time and the fifth the
                                // delay reported by the receiver; for example received
                                // 1,012,500,000 ns, sent 1,000,000,000 ns and delay 2,500,000 ns
                                // give 10,000,000 ns, or 10.0 ms.
                                float rttMs = (receiveTimeNs - sentTimeNs - receiverDelayNs) / 1000.0F / 1000.0F;
                                float roundedRtt = CommonUtils.roundFloat(rttMs, 2);
                                EDebug.l("startRtcpWorker(): packet received -> VOIP_RTT:: r:" + receiveTimeNs + " | s:" + sentTimeNs + " | d:" + receiverDelayNs + " | rtt:" + roundedRtt);
                                ((ArrayList) flag.rttResults).add(Float.valueOf(roundedRtt));
                            } catch (Exception e) {
                                EDebug.l(e);
                            }
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                }
                Thread.sleep(50L);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
