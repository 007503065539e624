package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.util.UUID;

/**
 * The common run of the Akamai latency test's UDP and TCP tasks: the router ping (probe) runs
 * alongside while probe packets of payloadLength bytes, each starting with its 16-bit sequence
 * number, go to host:port every sleepMs ms for testDuration seconds; each packet's echo is timed in
 * samples. The listener then gets the run as a TestConfig, or the failure.
 */
public abstract class LatencyTestTask extends Thread {
    public volatile boolean running;
    public int timeoutMs;
    public int sentPackets;
    public int receivedPackets;
    public int lostPackets;
    public LatencyTestCallback listener;
    public String host;
    public int port;
    public int testDuration;
    public int sleepMs;
    public short payloadLength;
    public String city;
    public PingSample[] samples;
    public PingProbe probe;

    /** "UDP" or "TCP". */
    protected abstract String testType();

    /** Sends the packets until the test time is over or running is cleared, and times the echoes. */
    protected abstract void sendPackets(long endTime) throws Exception;

    @Override
    public final void run() {
        long timestamp = System.currentTimeMillis();
        String testId = UUID.randomUUID().toString();
        try {
            if (probe != null) {
                probe.start();
            }
            sendPackets(timestamp + testDuration * 1000L);
            lostPackets = sentPackets - receivedPackets;
            if (probe != null) {
                // The router ping was sized to end within the test time plus 10 s.
                probe.join();
            }
            listener.onTestFinished(new TestConfig(this, testType(), testId, timestamp));
        } catch (Exception e) {
            EDebug.l(e);
            if (probe != null) {
                probe.running = false;
            }
            listener.onTestFailed(String.valueOf(e));
        }
    }

    /** A probe packet: the sequence number in the first two bytes, zeros after it. */
    protected final byte[] packet(int sequence) {
        byte[] data = new byte[payloadLength];
        data[0] = (byte) (sequence >> 8);
        data[1] = (byte) sequence;
        return data;
    }

    protected static int sequenceOf(byte[] data) {
        return ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
    }

    protected static long nowMicros() {
        return System.nanoTime() / 1000L;
    }
}
