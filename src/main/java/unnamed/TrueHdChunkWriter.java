/*
 * Merges consecutive TrueHD samples into chunks of up to 16 and writes each chunk once to a Wc2
 * output. detectSyncWord must succeed first by peeking at a 10-byte header; until then,
 * appendSample ignores samples. After that, each sample extends the pending chunk. flushChunk
 * emits the chunk with the first sample's time and flags, the summed size and the latest offset.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class TrueHdChunkWriter {
    public final byte[] header = new byte[10];
    public int chunkStartSize;
    public int chunkSize;
    public int chunkSampleCount;
    public long chunkStartTime;
    public int lastSampleEnd;
    public boolean syncFound;

    /**
     * Does nothing when no samples are pending, so repeated calls emit a chunk at most once.
     */
    public final void flushChunk(Wc2 output, Vc2 cryptoInfo) {
        if (this.chunkSampleCount > 0) {
            output.a(this.chunkStartTime, this.chunkStartSize, this.chunkSize, this.lastSampleEnd, cryptoInfo);
            this.chunkSampleCount = 0;
        }
    }

    public final void appendSample(Wc2 output, long timeUs, int sampleFlags, int size, int offset, Vc2 cryptoInfo) {
        Assertions.checkState(this.lastSampleEnd <= size + offset, "TrueHD chunk samples must be contiguous in the sample queue.");
        if (this.syncFound) {
            int sampleCount = this.chunkSampleCount;
            this.chunkSampleCount = sampleCount + 1;
            // The first sample of a chunk fixes its time and flags and resets the size; later
            // samples only add size and move the offset. Example: 16 samples of 100 bytes produce
            // one write of size 1600.
            if (sampleCount == 0) {
                this.chunkStartTime = timeUs;
                this.chunkStartSize = sampleFlags;
                this.chunkSize = 0;
            }
            this.chunkSize += size;
            this.lastSampleEnd = offset;
            if (this.chunkSampleCount >= 16) {
                flushChunk(output, cryptoInfo);
            }
        }
    }

    public final void detectSyncWord(n50 input) {
        // Once synced, later headers are not inspected.
        if (this.syncFound) {
            return;
        }
        int chunkSamples = 0;
        byte[] bArr = this.header;
        input.d(0, bArr, 10);
        input.b();
        if (bArr[4] == -8 && bArr[5] == 114 && bArr[6] == 111) {
            byte formatByte = bArr[7];
            // Byte 7 must equal 186 when its lowest bit is ignored; a value of 187 moves the read
            // from byte 8 to byte 9. Bits 4 to 6 of that byte give a shift n for 40 << n (40 to
            // 5120). Every match therefore yields a non-zero count, so syncFound is set.
            if ((formatByte & 0xfe) == 186) {
                if ((formatByte & 0xff) == 187) {
                    chunkSamples = 1;
                }
                chunkSamples = 40 << (bArr[chunkSamples != 0 ? 9 : 8] >> 4 & 7);
            }
        }
        if (chunkSamples != 0) {
            this.syncFound = true;
        }
    }
}
