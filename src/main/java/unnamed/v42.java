/*
 * Adapts an Android MediaCodec to MediaCodecInterface, passing most calls straight through. Before
 * API 21 it reads buffers from arrays cached from the codec and refreshes the output array when
 * the codec reports a change; from API 21 on it asks the codec for each buffer. Dequeue calls
 * never block, and release stops the codec first on API 30 to 32.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.common.util.Util;

import java.nio.ByteBuffer;

public final class v42 implements MediaCodecInterface {
    public final MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public v42(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
        if (Util.SDK_INT < 21) {
            this.inputBuffers = mediaCodec.getInputBuffers();
            this.outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    @Override
    public final void queueSecureInputBuffer(int i, CryptoInfoHolder cryptoInfoHolder, long j, int i2) {
        // Offset is fixed at 0; time and flags follow MediaCodec's own order.
        this.codec.queueSecureInputBuffer(i, 0, cryptoInfoHolder.cryptoInfo, j, i2);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void queueInputBuffer(int i, int i2, int i3, long j) {
        // The interface passes size, flags and time; MediaCodec takes offset, size, time and
        // flags, so the last two are swapped here.
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void setOnFrameRenderedListener(RenderedListener renderedListener, Handler handler) {
        this.codec.setOnFrameRenderedListener(new FrameRenderedAdapter(this, renderedListener, 1), handler);
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        if (Util.SDK_INT >= 21) {
            return this.codec.getInputBuffer(i);
        }
        return ((ByteBuffer[]) Util.castNonNull((Object) this.inputBuffers))[i];
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void releaseOutputBuffer(int i, long j) {
        this.codec.releaseOutputBuffer(i, j);
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // A zero timeout returns at once, giving -1 when no input buffer is free.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        do {
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
            // -3 signals changed output buffers: before API 21 the cached array is refreshed, and
            // at any level the loop retries, so callers never receive -3.
            if (dequeueOutputBuffer == -3 && Util.SDK_INT < 21) {
                this.outputBuffers = this.codec.getOutputBuffers();
            }
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final void renderOutputBuffer(int i, boolean z) {
        // Renders or drops the buffer at once by the flag, unlike releaseOutputBuffer above, which
        // takes a render timestamp.
        this.codec.releaseOutputBuffer(i, z);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        if (Util.SDK_INT >= 21) {
            return this.codec.getOutputBuffer(i);
        }
        return ((ByteBuffer[]) Util.castNonNull((Object) this.outputBuffers))[i];
    }

    @Override
    public final void release() {
        MediaCodec mediaCodec = this.codec;
        // The cached arrays are dropped first, and release sits in finally so it still runs when
        // stop throws.
        this.inputBuffers = null;
        this.outputBuffers = null;
        try {
            int i = Util.SDK_INT;
            if (i >= 30 && i < 33) {
                mediaCodec.stop();
            }
        } finally {
            mediaCodec.release();
        }
    }

    @Override
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }
}
