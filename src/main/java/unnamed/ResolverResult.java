package unnamed;

/**
 * One resolver's outcome in a DNS benchmark round. latencyMs is null when the resolver gave no
 * valid answer in time.
 */
public final class ResolverResult {
    public final String server;
    public final boolean success;
    public final Double latencyMs;

    public ResolverResult(String server, boolean success, Double latencyMs) {
        this.server = server;
        this.success = success;
        this.latencyMs = latencyMs;
    }
}
