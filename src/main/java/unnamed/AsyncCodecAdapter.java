package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.media3.common.util.TraceUtil;

import java.util.ArrayDeque;

/**
 * A codec run in asynchronous mode: its callbacks arrive on callbackThread, which records the
 * buffers the codec makes available, and input goes through enqueuer.
 */
public final class AsyncCodecAdapter {
    private static final int STATE_CREATED = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_SHUT_DOWN = 2;

    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final BufferEnqueuer enqueuer;
    // Filled on the callback thread; guarded by lock.
    public final Object lock = new Object();
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
    public MediaFormat outputFormat;
    public MediaCodec.CodecException pendingError;
    private int state = STATE_CREATED;
    private boolean codecReleased;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread callbackThread, BufferEnqueuer enqueuer) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
    }

    /**
     * Starts the callback thread, registers the callback on it, configures the codec with flags,
     * then starts the enqueuer and the codec.
     */
    public static void initialize(AsyncCodecAdapter adapter, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
        adapter.callbackThread.start();
        boolean enqueuerStarted = false;
        try {
            adapter.codec.setCallback(adapter.new Callback(), new Handler(adapter.callbackThread.getLooper()));
            TraceUtil.beginSection("configureCodec");
            adapter.codec.configure(mediaFormat, surface, crypto, flags);
            TraceUtil.endSection();
            adapter.enqueuer.start();
            enqueuerStarted = true;
            TraceUtil.beginSection("startCodec");
            adapter.codec.start();
            TraceUtil.endSection();
        } catch (RuntimeException e) {
            if (enqueuerStarted) {
                adapter.enqueuer.shutdown();
            }
            adapter.callbackThread.quit();
            throw e;
        }
        adapter.state = STATE_INITIALIZED;
    }

    /**
     * Stops the enqueuer and the callback thread if they were started, then releases the codec
     * once, even when stopping them throws.
     */
    public void release() {
        try {
            if (this.state == STATE_INITIALIZED) {
                this.enqueuer.shutdown();
                this.callbackThread.quit();
            }
            this.state = STATE_SHUT_DOWN;
        } finally {
            if (!this.codecReleased) {
                this.codec.release();
                this.codecReleased = true;
            }
        }
    }

    private final class Callback extends MediaCodec.Callback {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            synchronized (lock) {
                availableInputBuffers.add(index);
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            synchronized (lock) {
                availableOutputBuffers.add(index);
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            synchronized (lock) {
                pendingError = e;
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            synchronized (lock) {
                outputFormat = format;
            }
        }
    }
}
