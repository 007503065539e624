package unnamed;

import android.util.SparseIntArray;

/**
 * Per-subscription data of the poor dominance module (CellMetricsModule type 3): a histogram keyed
 * by the number of strong same-channel neighbours, valued by the number of samples.
 */
public final class CellInfoStats implements ModuleDataState {
    public SparseIntArray dominanceCounts;

    @Override
    public final boolean isReady() {
        return dominanceCounts != null && dominanceCounts.size() > 0;
    }
}
