/*
 * Four named Marker sentinels and two integer settings, all created once when the class loads. The
 * integers are read through ComposeNodeUpdater.getIntProperty under the
 * kotlinx.coroutines.semaphore property names, given 16 and 100 respectively together with 12.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final Marker PERMIT;
    public static final Marker TAKEN;
    public static final Marker BROKEN;
    public static final Marker CANCELLED;
    public static final int SEGMENT_SIZE;
    public static final int MAX_SPIN_CYCLES;

    static {
        // Each marker is a distinct object with its own name. The same second argument, 2, is
        // passed to all four.
        PERMIT = new Marker("PERMIT", 2);
        TAKEN = new Marker("TAKEN", 2);
        BROKEN = new Marker("BROKEN", 2);
        CANCELLED = new Marker("CANCELLED", 2);
        SEGMENT_SIZE = ComposeNodeUpdater.getIntProperty(
                16,
                12,
                "kotlinx.coroutines.semaphore.segmentSize"
        );
        MAX_SPIN_CYCLES = ComposeNodeUpdater.getIntProperty(
                100,
                12,
                "kotlinx.coroutines.semaphore.maxSpinCycles"
        );
    }
}
