/*
 * Wraps a sample stream so that reads stop at a clipping period's end and are held back while that
 * period has a pending discontinuity. readData first defers to the period's discontinuity check,
 * then reads from the wrapped stream. It rewrites a format's encoder delay and padding when the
 * clip trims the start or end. It turns a sample at or past endUs into a single end-of-stream
 * buffer, and sentEos makes every later read return end of stream again. skipData and isReady also
 * check the period's pending discontinuity first.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;

import java.io.IOException;

public final class ClippingSampleStream implements SampleStream {
    public final SampleStream sampleStream;
    public final ClippingSource clippingPeriod;
    /**
     * Set once the synthesized end-of-stream buffer has been handed out; nothing here resets it.
     */
    public boolean sentEos;

    public ClippingSampleStream(ClippingSource clippingPeriod, SampleStream stream) {
        this.clippingPeriod = clippingPeriod;
        this.sampleStream = stream;
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final int readData(MultiHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        if (this.clippingPeriod.hasPendingDiscontinuity()) {
            // While the period has a pending discontinuity, no data is handed out; -3 is the
            // media3 "nothing read" result.
            return -3;
        }
        if (this.sentEos) {
            buffer.flags = 4;
            return -4;
        }
        // Taken before the inner read, so the end-of-source check below sees the period's buffered
        // state from before this read.
        long bufferedPositionUs = this.clippingPeriod.getBufferedPositionUs();
        int result = this.sampleStream.readData(formatHolder, buffer, readFlags);
        if (result == -5) {
            Format format = (Format) Assertions.checkNotNull((Format) formatHolder.format);
            if (format.encoderDelay != 0 || format.encoderPadding != 0) {
                // Delay belongs to the stream start and padding to its end, so either is dropped
                // when the clip cuts that end. For example, delay 576 with startUs 1_000_000
                // becomes 0, while padding is kept only when endUs is Long.MIN_VALUE.
                int encoderDelay = this.clippingPeriod.startUs != 0 ? 0 : format.encoderDelay;
                int encoderPadding = this.clippingPeriod.endUs != Long.MIN_VALUE ? 0 : format.encoderPadding;
                formatHolder.format = format.buildUpon().setEncoderDelay(encoderDelay).setEncoderPadding(encoderPadding).build();
            }
            return -5;
        }
        long j = this.clippingPeriod.endUs;
        // End of stream is synthesized when a read buffer has timeUs at or past endUs, or when
        // nothing was read, the period was fully buffered (Long.MIN_VALUE) and the buffer is not
        // waiting for keys. With endUs 5_000_000, a sample at 5_000_000 is dropped.
        if (j != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= j) || (result == -3 && bufferedPositionUs == Long.MIN_VALUE && !buffer.waitingForKeys))) {
            // Clearing drops the sample's data, so only the end-of-stream flag (4) reaches the
            // caller.
            buffer.clear();
            buffer.flags = 4;
            this.sentEos = true;
            return -4;
        }
        return result;
    }

    @Override
    public final int skipData(long positionUs) {
        if (this.clippingPeriod.hasPendingDiscontinuity()) {
            return -3;
        }
        return this.sampleStream.skipData(positionUs);
    }

    @Override
    public final boolean isReady() {
        return !this.clippingPeriod.hasPendingDiscontinuity() && this.sampleStream.isReady();
    }
}
