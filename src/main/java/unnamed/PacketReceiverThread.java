package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PacketLossTest;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;

/**
 * Reads the server's answers of a PacketLossTest (see PacketSenderThread for the format) until the
 * test's socket is closed. Each answer of the current test counts in packetClientReceivedCount,
 * adds its sequence number to packetNumbers in arrival order and updates the server's received
 * and sent counts (the highest reported so far). Answers of another test are ignored.
 */
public final class PacketReceiverThread extends Thread {
    @Override
    public void run() {
        byte[] buffer = new byte[512];
        try {
            while (!isInterrupted()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                PacketLossTest.socket.receive(packet);
                String[] fields = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII).trim().split("\\|");
                if (fields.length < 5 || !"PLv1".equals(fields[0]) || !fields[1].equals(PacketLossTest.testUUID)) {
                    continue;
                }
                try {
                    int sequence = Integer.parseInt(fields[2]);
                    int serverReceived = Integer.parseInt(fields[3]);
                    int serverSent = Integer.parseInt(fields[4]);
                    PacketLossTest.packetClientReceivedCount++;
                    PacketLossTest.packetNumbers.add(sequence);
                    PacketLossTest.packetServerReceivedCount = Math.max(PacketLossTest.packetServerReceivedCount, serverReceived);
                    PacketLossTest.packetServerSendCount = Math.max(PacketLossTest.packetServerSendCount, serverSent);
                } catch (NumberFormatException e) {
                    EDebug.l("PacketReceiverThread: ignored answer");
                }
            }
        } catch (Exception e) {
            // The socket was closed by PacketLossTest (stopTest or a new test), or failed.
            EDebug.l(e.toString());
        }
    }
}
