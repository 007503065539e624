/*
 * Delivers a video enabled or disabled event with its decoder counters to owner.listener, cast to
 * VideoRendererListener. eventType 0 sends onVideoEnabled and any other value sends
 * onVideoDisabled.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class VideoRendererEventRunnable implements Runnable {

    public final int eventType;
    public final ViewHostWrapper owner;
    public final VideoDecoderCounters decoderCounters;

    public VideoRendererEventRunnable(ViewHostWrapper owner, VideoDecoderCounters decoderCounters, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
        this.decoderCounters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0:
                // Util.castNonNull only changes the static type, so a null listener throws
                // NullPointerException on the call.
                Util.castNonNull((VideoRendererListener) owner.listener).onVideoEnabled(decoderCounters);
                break;
            default:
                // waits until no other thread holds the counters' lock
                synchronized (decoderCounters) {
                }
                Util.castNonNull((VideoRendererListener) owner.listener).onVideoDisabled(decoderCounters);
                break;
        }
    }
}
