package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PacketLossTest;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;

/**
 * Sends the datagrams of a PacketLossTest: maxPacketsCount of them, SEND_INTERVAL_MS apart, from
 * the test's socket to serverAddress:port. Each is "PLv1|<testUUID>|<sequence>", the sequence
 * counting from 0; the server answers each with "PLv1|<testUUID>|<sequence>|<packets it received>
 * |<packets it sent>" for that test (read by PacketReceiverThread). packetClientSendCount counts
 * the datagrams sent. Ends early when interrupted or the socket is closed.
 */
public final class PacketSenderThread extends Thread {
    public static final long SEND_INTERVAL_MS = 10L;

    @Override
    public void run() {
        try {
            for (int sequence = 0; sequence < PacketLossTest.maxPacketsCount && !isInterrupted(); sequence++) {
                byte[] data = ("PLv1|" + PacketLossTest.testUUID + "|" + sequence).getBytes(StandardCharsets.US_ASCII);
                PacketLossTest.socket.send(new DatagramPacket(data, data.length, PacketLossTest.serverAddress, PacketLossTest.port));
                PacketLossTest.packetClientSendCount++;
                Thread.sleep(SEND_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // stopped by PacketLossTest
        } catch (Exception e) {
            EDebug.l(e.toString());
        }
    }
}
