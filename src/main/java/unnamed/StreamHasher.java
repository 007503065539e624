/*
 * Mixes streamed bytes into two 64-bit accumulators, 16 bytes at a time as two little-endian
 * longs. update stages short input in a 23-byte buffer and mixes whole blocks as they become
 * available. drainBuffer flushes complete blocks from that buffer, and mixBlock does the
 * arithmetic and counts the mixed bytes in totalLength. Fewer than 16 leftover bytes stay buffered
 * between calls.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamHasher {
    public long accumulatorA;
    public long accumulatorB;
    public final int blockSize;
    public final ByteBuffer inputBuffer;
    public final int stripeSize;
    /**
     * Counts only bytes consumed by mixBlock, in steps of 16; staged bytes are not included.
     */
    public int totalLength;

    public StreamHasher() {
        long acc;
        // Holds one 16-byte block plus up to 7 more bytes before update drains it; both
        // accumulators start at zero.
        ByteBuffer allocate = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.inputBuffer = allocate;
        this.blockSize = 16;
        this.stripeSize = 16;
        acc = 0;
        this.accumulatorB = acc;
        this.accumulatorA = acc;
    }

    public final StreamHasher update(byte[] bytes) {
        int totalChunkSize = bytes.length;
        ByteBuffer chunkBuffer = ByteBuffer.wrap(bytes, 0, totalChunkSize).order(ByteOrder.LITTLE_ENDIAN);
        int totalChunkSize2 = chunkBuffer.remaining();
        int remainingSpace = this.inputBuffer.remaining();
        // Short input is only staged; for example 10 bytes then 10 more fill the buffer to 20,
        // leaving 3 free, which is under 8, so one block is mixed and 4 bytes stay.
        if (totalChunkSize2 <= remainingSpace) {
            this.inputBuffer.put(chunkBuffer);
            int remainingSpace2 = this.inputBuffer.remaining();
            if (remainingSpace2 < 8) {
                drainBuffer();
                return this;
            }
            return this;
        }
        int cursor = this.inputBuffer.position();
        // Tops the buffer up to one full block first; with 4 bytes staged and 30 arriving, 12 are
        // copied, that block is mixed, one more block is mixed straight from the chunk, and 2
        // bytes are staged.
        int consumed = this.blockSize - cursor;
        for (int i = 0; i < consumed; i++) {
            byte b = chunkBuffer.get();
            this.inputBuffer.put(b);
        }
        drainBuffer();
        while (chunkBuffer.remaining() >= this.stripeSize) {
            mixBlock(chunkBuffer);
        }
        this.inputBuffer.put(chunkBuffer);
        return this;
    }

    public final void drainBuffer() {
        ByteBuffer buffer = this.inputBuffer;
        buffer.flip();
        while (buffer.remaining() >= this.stripeSize) {
            mixBlock(buffer);
        }
        // compact moves the unmixed tail to the front and reopens the buffer for writing.
        buffer.compact();
    }

    /* Mixes one 16-byte block into the two accumulators. */
    public final void mixBlock(ByteBuffer byteBuffer) {
        long firstWord = byteBuffer.getLong();
        long secondWord = byteBuffer.getLong();
        // Each word is multiplied, rotated and multiplied by fixed constants before being folded
        // in; accumulatorB's update reads the new accumulatorA, so these four lines must stay in
        // this order.
        this.accumulatorA ^= Long.rotateLeft(firstWord * -8663945395140668459L, 31) * 5545529020109919103L;
        this.accumulatorA = (Long.rotateLeft(this.accumulatorA, 27) + this.accumulatorB) * 5 + 1390208809;
        this.accumulatorB ^= Long.rotateLeft(secondWord * 5545529020109919103L, 33) * -8663945395140668459L;
        this.accumulatorB = (Long.rotateLeft(this.accumulatorB, 31) + this.accumulatorA) * 5 + 944331445;
        this.totalLength += 16;
    }
}
