/*
 * Ends the current android.os.Trace section on close, so try-with-resources ends a section begun
 * before the block.
 */
package unnamed;

import android.os.Trace;

public final class TraceSection implements AutoCloseable {
    @Override
    public final void close() {
        Trace.endSection();
    }
}
