package unnamed;

import java.util.TreeMap;

/**
 * What one Akamai latency test did, as its task hands it to AkamaiLatencyTest.submitTestResult:
 * the probe server and its city (the worker's input), the test's id, protocol and start time, the
 * probe packets sent and their samples, and the router ping lines (PingProbe.results, null without
 * router ping). The task sets no TTL, and the input names no server country or provider; those
 * stay null.
 */
public final class TestConfig {
    private final String host;
    private final String testId;
    private final String testType;
    private final long timestamp;
    private final int packetCount;
    private final int packetSize;
    private final int packetsPerSecond;
    private final int timeout;
    private final String serverCity;
    private final PingSample[] pingSamples;
    private final TreeMap<Integer, String> traceResults;

    public TestConfig(LatencyTestTask task, String testType, String testId, long timestamp) {
        this.host = task.host;
        this.testId = testId;
        this.testType = testType;
        this.timestamp = timestamp;
        this.packetCount = task.sentPackets;
        this.packetSize = task.payloadLength;
        // Whole packets per second at the task's send interval, e.g. 40 for 25 ms.
        this.packetsPerSecond = 1000 / task.sleepMs;
        this.timeout = task.timeoutMs;
        this.serverCity = task.city;
        this.pingSamples = task.samples;
        this.traceResults = task.probe != null ? task.probe.results : null;
    }

    public String getHost() {
        return host;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestType() {
        return testType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getPacketCount() {
        return packetCount;
    }

    public Integer getPacketSize() {
        return packetSize;
    }

    public Integer getPacketsPerSecond() {
        return packetsPerSecond;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Integer getTtl() {
        return null;
    }

    public String getServerHostName() {
        return host;
    }

    public String getServerCity() {
        return serverCity;
    }

    public String getServerCountry() {
        return null;
    }

    public String getServerProvider() {
        return null;
    }

    public PingSample[] getPingSamples() {
        return pingSamples;
    }

    public TreeMap<Integer, String> getTraceResults() {
        return traceResults;
    }
}
