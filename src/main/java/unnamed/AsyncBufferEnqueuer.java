package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Queues input buffers to the codec from its own thread. start starts that thread; shutdown ends
 * it, and a later start does nothing.
 */
public final class AsyncBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public Handler handler;
    private boolean started;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
        if (!this.started) {
            this.thread.start();
            this.handler = new Handler(this.thread.getLooper());
            this.started = true;
        }
    }

    @Override
    public void shutdown() {
        if (this.started) {
            this.thread.quit();
        }
        this.started = false;
    }
}
