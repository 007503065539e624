package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Kind 27: orders chunks of speed samples by their mean, slowest first, so the caller can drop
 * the slowest and the fastest chunks.
 */
public final class ChunkComparator implements Comparator<Object> {
    public final int kind;

    public ChunkComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Double.compare(mean((List) a), mean((List) b));
    }

    private static double mean(List chunk) {
        if (chunk.isEmpty()) {
            return 0.0D;
        }
        double sum = 0.0D;
        for (Object value : chunk) {
            sum += ((Number) value).doubleValue();
        }
        return sum / chunk.size();
    }
}
