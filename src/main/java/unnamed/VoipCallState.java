package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PayloadType;
import com.google.gson.Gson;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The media part of one VoIP call attempt (VoipCallTask.runVoipCall): an RTP stream sent to the
 * server's RTP port, whose echoes give the packet loss, order and jitter, and next to it the
 * RttRunnable probes that give the round-trip time. The measured values go into results.
 */
public final class VoipCallState {
    /** Set once the first RTP packet came back. */
    public volatile boolean flag;
    /** Writes results to the log. */
    public Gson mapper;
    /**
     * The call's values: packetsSent, packetsReceived, packetLoss (percent), packetsOutOfOrder,
     * jitter (ms, RFC 3550), rtt (ms, mean of the RttRunnable samples, only when any came back)
     * and rtpTimeout (true when no packet came back for rtpTimeoutMs).
     */
    public HashMap results;
    /** Tells RttRunnable to stop once the RTP stream is over. */
    public volatile boolean stopped;
    /** RTT samples in ms, added by RttRunnable. */
    public ArrayList rttResults = new ArrayList();

    /** RTP header length (RFC 3550, no CSRC, no extension). */
    private static final int RTP_HEADER_BYTES = 12;

    /**
     * Sends one RTP packet per codec frame (30 ms for G.723, 20 ms for the others, 8 kHz RTP
     * clock) with the given SSRC to address:rtpPort for callDurationMs and reads the echoes. The
     * call ends early when no packet comes back for rtpTimeoutMs. After the last packet, late
     * echoes are awaited for up to 1 s (or rtpTimeoutMs if shorter).
     */
    public final void runCall(InetAddress address, int rtpPort, PayloadType payloadType, int ssrc, long callDurationMs, long rtpTimeoutMs) throws Exception {
        final int frameMs = payloadType == PayloadType.G723_2 ? 30 : 20;
        final int samplesPerFrame = 8 * frameMs;
        // The 16-bit RTP sequence number indexes the frames, so a call has at most 65536.
        final int frameCount = (int) Math.min(65536L, Math.max(1L, callDurationMs / frameMs));
        final long[] sentNanos = new long[frameCount];
        final boolean[] received = new boolean[frameCount];
        // [0] received, [1] out of order, [2] highest sequence seen
        final int[] counters = new int[]{0, 0, -1};
        final double[] jitter = new double[]{0.0D};
        final boolean[] rtpTimeout = new boolean[]{false};
        final long drainMs = Math.min(rtpTimeoutMs, 1000L);

        this.flag = false;
        this.stopped = false;
        final DatagramSocket rtpSocket = new DatagramSocket();
        DatagramSocket rttSocket = new DatagramSocket();
        Thread receiver = null;
        Thread rttThread = null;
        try {
            rtpSocket.connect(address, rtpPort);
            rtpSocket.setSoTimeout((int) Math.max(1L, rtpTimeoutMs));
            receiver = new Thread(() -> {
                byte[] buffer = new byte[RTP_HEADER_BYTES + payloadBytes(payloadType)];
                long previousArrival = -1L;
                long previousSent = -1L;
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        rtpSocket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        if (!this.stopped) {
                            rtpTimeout[0] = true;
                            this.stopped = true;
                        }
                        return;
                    } catch (Exception e) {
                        // The socket was closed at the end of the call.
                        return;
                    }
                    long arrival = System.nanoTime();
                    if (packet.getLength() < RTP_HEADER_BYTES || (buffer[0] & 0xC0) != 0x80 || readInt(buffer, 8) != ssrc) {
                        continue;
                    }
                    int seq = ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
                    if (seq >= frameCount || received[seq]) {
                        continue;
                    }
                    this.flag = true;
                    synchronized (counters) {
                        received[seq] = true;
                        counters[0]++;
                        if (seq < counters[2]) {
                            counters[1]++;
                        } else {
                            counters[2] = seq;
                        }
                        // RFC 3550 interarrival jitter, in ms.
                        if (previousArrival >= 0) {
                            double d = ((arrival - previousArrival) - (sentNanos[seq] - previousSent)) / 1000000.0D;
                            jitter[0] += (Math.abs(d) - jitter[0]) / 16.0D;
                        }
                        previousArrival = arrival;
                        previousSent = sentNanos[seq];
                        if (counters[0] == frameCount) {
                            return;
                        }
                    }
                }
            });
            receiver.start();

            rttSocket.setSoTimeout(1000);
            // RttRunnable sends to its port argument minus one, so the probes go to the RTP port.
            rttThread = new Thread(new RttRunnable(this, rtpPort + 1, callDurationMs, rttSocket, address));
            rttThread.start();

            byte[] packetBytes = new byte[RTP_HEADER_BYTES + payloadBytes(payloadType)];
            long start = System.nanoTime();
            int sent = 0;
            for (int seq = 0; seq < frameCount && !this.stopped; seq++) {
                long due = start + seq * frameMs * 1000000L;
                long wait = due - System.nanoTime();
                if (wait > 0) {
                    Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
                }
                packetBytes[0] = (byte) 0x80;
                packetBytes[1] = (byte) (payloadType.getValue() & 0x7F);
                packetBytes[2] = (byte) (seq >> 8);
                packetBytes[3] = (byte) seq;
                writeInt(packetBytes, 4, seq * samplesPerFrame);
                writeInt(packetBytes, 8, ssrc);
                synchronized (counters) {
                    sentNanos[seq] = System.nanoTime();
                }
                rtpSocket.send(new DatagramPacket(packetBytes, packetBytes.length));
                sent++;
            }
            receiver.join(drainMs);

            int receivedCount;
            synchronized (counters) {
                receivedCount = counters[0];
                this.results.put("packetsSent", sent);
                this.results.put("packetsReceived", receivedCount);
                this.results.put("packetLoss", sent > 0 ? CommonUtils.roundFloat((sent - receivedCount) * 100.0F / sent, 2) : 0.0F);
                this.results.put("packetsOutOfOrder", counters[1]);
                this.results.put("jitter", CommonUtils.roundFloat((float) jitter[0], 2));
            }
            this.results.put("rtpTimeout", rtpTimeout[0]);
        } finally {
            this.stopped = true;
            rtpSocket.close();
            if (rttThread != null) {
                rttThread.join(2000L);
            }
            rttSocket.close();
        }
        if (!this.rttResults.isEmpty()) {
            float sum = 0.0F;
            for (Object sample : this.rttResults) {
                sum += (Float) sample;
            }
            this.results.put("rtt", CommonUtils.roundFloat(sum / this.rttResults.size(), 2));
        }
        EDebug.l("VoIPCallTask::runCall -> " + this.mapper.toJson(this.results));
    }

    /** Payload bytes of one frame: 24 for G.723 (6.3 kbit/s, 30 ms), 33 GSM, 20 G.729, 160 for the 64 kbit/s codecs. */
    private static int payloadBytes(PayloadType payloadType) {
        switch (payloadType) {
            case G723_2:
                return 24;
            case GSM:
                return 33;
            case G729:
                return 20;
            default:
                return 160;
        }
    }

    private static void writeInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16) | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }
}
