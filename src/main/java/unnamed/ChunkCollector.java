package unnamed;

import java.util.ArrayList;

/**
 * Kind 17: collects samples into chunks of chunkSize for CommonUtils.filterSamplesByChunks.
 * currentChunk holds the chunk being filled, chunks the finished ones.
 */
public final class ChunkCollector {
    public final int kind;
    public Object currentChunk;
    public Object chunks;
    public int chunkSize;

    public ChunkCollector(int kind) {
        this.kind = kind;
    }

    /** Moves a non-empty current chunk into chunks and starts a new one; otherwise does nothing. */
    public void flush() {
        ArrayList current = (ArrayList) this.currentChunk;
        if (current != null && !current.isEmpty()) {
            ((ArrayList) this.chunks).add(new ArrayList(current));
            current.clear();
        }
    }
}
