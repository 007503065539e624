package unnamed;

/**
 * The /proc/stat counters of the previous CPU reading, per core: busy time (prevTotals), idle and
 * iowait. CpuUsageCollector compares each reading with these; all are null before the first one.
 */
public final class CpuStatHistory {
    public static long[] prevTotals;
    public static long[] prevIdles;
    public static long[] prevIoWaits;

    private CpuStatHistory() {
    }
}
