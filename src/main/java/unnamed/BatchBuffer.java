/*
 * Packs several decoder input samples into one DecoderInputBuffer. append copies each sample's
 * bytes into data, takes the time and key-frame flag from the first sample and lastTimeUs from
 * every sample, and refuses samples beyond maxSampleCount or 3072000 bytes. clear resets the
 * count, so the next append starts a new batch.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BatchBuffer extends DecoderInputBuffer {
    public long lastTimeUs;
    public int maxSampleCount;
    public int sampleCount;

    public BatchBuffer(int max) {
        super(max);
    }

    @Override
    public final void clear() {
        super.clear();
        this.sampleCount = 0;
    }

    public final boolean append(DecoderInputBuffer buffer) {
        Assertions.checkArgument(!buffer.isEncrypted());
        Assertions.checkArgument(!buffer.hasSupplementalData());
        Assertions.checkArgument(!buffer.isEndOfStream());

        // The limits apply only once a sample is held, so the first sample is always accepted,
        // whatever its size or maxSampleCount.
        if (hasSamples()) {
            if (sampleCount >= this.maxSampleCount) {
                return false;
            }

            Buffer buf = buffer.data;
            if (buf != null) {
                Buffer currentBuf = data;
                if (currentBuf != null) {
                    // position counts the bytes already written: 3,000,000 held plus 80,000
                    // incoming gives 3,080,000, which is over the limit, so the sample is refused.
                    if (currentBuf.position() + buf.remaining() > 3072000) {
                        return false;
                    }
                }
            }
        }

        int sampleIndex = sampleCount;
        sampleCount = sampleIndex + 1;
        if (sampleIndex == 0) {
            timeUs = buffer.timeUs;
            if (buffer.isKeyFrame()) {
                setFlags(1);
            }
        }

        ByteBuffer buf = buffer.data;
        if (buf != null) {
            // put advances data's position, which the size check above reads, and consumes the
            // sample's remaining bytes.
            ensureSpaceForWrite(buf.remaining());
            data.put(buf);
        }

        lastTimeUs = buffer.timeUs;
        return true;
    }

    public final boolean hasSamples() {
        return sampleCount > 0;
    }
}
