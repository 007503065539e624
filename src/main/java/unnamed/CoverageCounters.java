package unnamed;

/**
 * Per-subscription data of the coverage module (CellMetricsModule type 1): samples counted per
 * service state, and the number of entries into out-of-service. lastState is the service state of
 * the previous sample.
 */
public final class CoverageCounters implements ModuleDataState {
    public int lastState;
    public int outOfServiceCount;
    public int inServiceTime;
    public int outOfServiceTime;
    public int emergencyOnlyTime;
    public int powerOffTime;

    @Override
    public final boolean isReady() {
        return outOfServiceCount + inServiceTime + outOfServiceTime + emergencyOnlyTime + powerOffTime > 0;
    }
}
