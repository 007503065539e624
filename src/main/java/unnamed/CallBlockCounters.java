package unnamed;

import java.util.ArrayList;

/**
 * Per-subscription data of the call block module (CellMetricsModule type 0). The timestamp lists
 * hold the times of weak-signal samples per technology (pruned to the last 6 s); the counts are
 * call set-ups that failed right after idle.
 */
public final class CallBlockCounters implements ModuleDataState {
    public ArrayList gsmTimestamps = new ArrayList();
    public ArrayList threeGTimestamps = new ArrayList();
    public ArrayList lteTimestamps = new ArrayList();
    public ArrayList nrTimestamps = new ArrayList();
    public long lastOutOfServiceTime;
    public long lastIdleTime;
    public int gsmCount;
    public int threeGCount;
    public int lteCount;
    public int nrCount;

    @Override
    public final boolean isReady() {
        return gsmCount + threeGCount + lteCount + nrCount > 0;
    }
}
