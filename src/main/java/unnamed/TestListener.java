package unnamed;

/**
 * Hears that an Akamai latency test ended (AkamaiLatencyTest.stop): isError is true when it was
 * stopped before a result was sent (no location, wrong protocol, a failed report).
 */
public interface TestListener {
    void onTestEnd(boolean isError);
}
