package unnamed;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * The Akamai latency test over one TCP connection: each packet is written and its echo read back
 * before the next one (sleepMs apart); tcpNoDelay, when set, switches Nagle's algorithm. An echo
 * that does not come within timeoutMs ends the run, as the stream is out of step after it.
 */
public final class TcpTestTask extends LatencyTestTask {
    public Boolean tcpNoDelay;

    @Override
    protected String testType() {
        return "TCP";
    }

    @Override
    protected void sendPackets(long endTime) throws Exception {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), timeoutMs);
            socket.setSoTimeout(timeoutMs);
            if (tcpNoDelay != null) {
                socket.setTcpNoDelay(tcpNoDelay);
            }
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] echo = new byte[payloadLength];
            int count = 0;
            while (running && System.currentTimeMillis() < endTime && count < samples.length) {
                PingSample sample = new PingSample();
                samples[count] = sample;
                sample.sendTime = nowMicros();
                out.write(packet(count));
                out.flush();
                sentPackets++;
                try {
                    in.readFully(echo);
                } catch (SocketTimeoutException late) {
                    sample.status = "TIMEOUT";
                    return;
                }
                sample.receiveTime = nowMicros();
                sample.sequence = (short) sequenceOf(echo);
                sample.status = "OK";
                receivedPackets++;
                count++;
                Thread.sleep(sleepMs);
            }
        }
    }
}
