package unnamed;

/** The probe settings part of an Akamai test report (JSON through Gson). */
public final class ProbeSettings {
    private Integer packetCount;
    private Integer packetSize;
    private Integer intervalMs;
    private Integer timeout;
    private Integer ttl;

    public void setPacketCount(Integer packetCount) {
        this.packetCount = packetCount;
    }

    public void setPacketSize(Integer packetSize) {
        this.packetSize = packetSize;
    }

    public void setIntervalMs(Integer intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }
}
