package unnamed;

/**
 * Holds four pending counters.
 */
public final class PendingCounter implements ModuleDataState {
    public int pendingRequests;
    public int pendingAcks;
    public int pendingErrors;
    public int pendingRetries;

    /**
     * Indicates whether the counters sum to more than zero.
     */
    @Override
    public final boolean hasPending() {
        // Tests the total, so a negative counter can cancel a positive one and give false.
        return pendingRequests + pendingAcks + pendingErrors + pendingRetries > 0;
    }
}
