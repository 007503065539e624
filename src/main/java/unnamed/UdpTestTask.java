package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/**
 * The Akamai latency test over UDP: one datagram per packet, echoes matched by sequence number as
 * they come; an echo later than timeoutMs after the last send counts as lost.
 */
public final class UdpTestTask extends LatencyTestTask {
    @Override
    protected String testType() {
        return "UDP";
    }

    @Override
    protected void sendPackets(long endTime) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.connect(new InetSocketAddress(host, port));
            int count = 0;
            while (running && System.currentTimeMillis() < endTime && count < samples.length) {
                PingSample sample = new PingSample();
                sample.sendTime = nowMicros();
                samples[count] = sample;
                byte[] data = packet(count);
                try {
                    socket.send(new DatagramPacket(data, data.length));
                    sentPackets++;
                    sample.status = "TIMEOUT";
                } catch (Exception e) {
                    sample.status = "ERROR";
                }
                count++;
                receive(socket, System.currentTimeMillis() + sleepMs);
            }
            // The echoes still on their way get timeoutMs after the last send.
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (receivedPackets < sentPackets && System.currentTimeMillis() < deadline) {
                receive(socket, deadline);
            }
        }
    }

    /** Takes echoes until the given time; each marks its sample as answered. */
    private void receive(DatagramSocket socket, long until) throws Exception {
        byte[] buffer = new byte[Math.max(payloadLength, 2)];
        long left;
        while ((left = until - System.currentTimeMillis()) > 0) {
            socket.setSoTimeout((int) left);
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(reply);
            } catch (SocketTimeoutException nothing) {
                return;
            }
            long receiveTime = nowMicros();
            int sequence = sequenceOf(buffer);
            PingSample sample = sequence < samples.length ? samples[sequence] : null;
            if (reply.getLength() >= 2 && sample != null && sample.receiveTime == -1) {
                sample.receiveTime = receiveTime;
                sample.sequence = (short) sequence;
                sample.status = "OK";
                receivedPackets++;
            }
        }
    }
}
