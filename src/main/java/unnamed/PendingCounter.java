package unnamed;

/**
 * Per-subscription data of the phone state module (PhoneStateCollector): samples counted as idle
 * (no call, no data), call only, data session only, and call and data session together.
 */
public final class PendingCounter implements ModuleDataState {
    public int idleCount;
    public int callCount;
    public int sessionCount;
    public int callAndSessionCount;

    /**
     * Indicates whether the counters sum to more than zero.
     */
    @Override
    public final boolean isReady() {
        // Tests the total, so a negative counter can cancel a positive one and give false.
        return idleCount + callCount + sessionCount + callAndSessionCount > 0;
    }
}
