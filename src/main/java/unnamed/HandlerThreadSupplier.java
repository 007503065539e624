package unnamed;

import android.os.HandlerThread;

import androidx.media3.common.C;

import com.google.common.base.Supplier;

/**
 * Makes a new, not yet started thread for an asynchronous codec of one track type: which 0 makes
 * the thread that receives codec callbacks, which 1 the thread that queues input buffers.
 */
public final class HandlerThreadSupplier implements Supplier<HandlerThread> {
    public final int trackType;
    public final int which;

    public HandlerThreadSupplier(int trackType, int which) {
        this.trackType = trackType;
        this.which = which;
    }

    @Override
    public HandlerThread get() {
        String prefix = this.which == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        return new HandlerThread(prefix + trackTypeName(this.trackType));
    }

    private static String trackTypeName(int trackType) {
        if (trackType == C.TRACK_TYPE_AUDIO) {
            return "Audio";
        }
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return "Video";
        }
        return "Unknown(" + trackType + ")";
    }
}
