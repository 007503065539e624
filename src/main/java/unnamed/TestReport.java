package unnamed;

import java.util.List;

/**
 * An Akamai latency test's report, sent as JSON (through Gson) in the TestResult field of the /loga
 * upload: the probe host, the test, the network, the settings, one "index|status|replied|sequence|
 * time" record per probe packet and one "hop|timed|ms" record per router ping line.
 * results and errors are read back after the upload; nothing fills them.
 */
public final class TestReport {
    private String host;
    private String hostAddress;
    private String testId;
    private String testType;
    private NetworkInfo2 networkInfo;
    private ProbeSettings probeSettings;
    private List<String> pingResults;
    private List<String> traceResults;
    private ServerInfo2 serverInfo;
    private Long timestamp;
    private List<String> results;
    private List<String> errors;

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setNetworkInfo(NetworkInfo2 networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setProbeSettings(ProbeSettings probeSettings) {
        this.probeSettings = probeSettings;
    }

    public void setPingResults(List<String> pingResults) {
        this.pingResults = pingResults;
    }

    public void setTraceResults(List<String> traceResults) {
        this.traceResults = traceResults;
    }

    public void setServerInfo(ServerInfo2 serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getResults() {
        return results;
    }

    public List<String> getErrors() {
        return errors;
    }
}
