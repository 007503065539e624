package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Tells whether the newest latency sample is an outlier among the ping samples. */
public final class LatencySpikeDetector {
    private LatencySpikeDetector() {
    }

    // A spike is a last sample above the mean plus three standard deviations.
    public static boolean isLatencySpike(List latencies) {
        // Fewer than three samples, or a mean of zero or less, never count as a spike.
        if (latencies.size() >= 3) {
            Iterable iterable = (Iterable) latencies;
            double mean = CollectionsKt.averageOfDouble((List) iterable);
            if (!(mean <= 0.0)) {
                // This is the population standard deviation (dividing by n), taken over all
                // samples including the last one being tested.
                ArrayList squared = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Number latency : (Iterable<Number>) iterable) {
                    squared.add(Double.valueOf(Math.pow(latency.doubleValue() - mean, 2.0)));
                }
                // The last sample is part of the mean and the deviation, so its z-score is at most
                // sqrt(n - 1), and exceeding 3 needs at least 11 samples. For [10, 10, 10, 10,
                // 100] the mean is 28, the deviation 36 and the threshold 136, so 100 is not a
                // spike. Equal samples give deviation 0 and never a spike.
                double threshold = Math.sqrt(CollectionsKt.averageOfDouble(squared)) * 3.0 + mean;
                if (((Number) CollectionsKt.last(latencies)).doubleValue() > threshold) {
                    return true;
                }
            }
        }
        return false;
    }
}
