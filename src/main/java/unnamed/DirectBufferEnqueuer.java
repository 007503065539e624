package unnamed;

import android.media.MediaCodec;

/**
 * Queues input buffers straight to the codec on the calling thread, so it has no thread to start
 * or stop.
 */
public final class DirectBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;

    public DirectBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }
}
