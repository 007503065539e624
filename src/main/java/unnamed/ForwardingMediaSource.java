/*
 * Base for media sources that wrap one child source and pass most queries straight through to it.
 * Preparing stores the transfer listener, creates an event handler on the calling thread's looper,
 * and then prepares the child under a null key. Timeline updates from the child arrive through
 * onChildSourceInfoRefreshed, which ignores the key and source and calls the subclass's
 * onSourceInfoRefreshed. Media times and window indexes pass through unchanged, and period ids do
 * too unless a subclass overrides mapMediaPeriodId.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;

public abstract class ForwardingMediaSource extends MediaSourceBase {
    public final MediaSourceDelegate source;

    public ForwardingMediaSource(MediaSourceDelegate mediaSourceDelegate) {
        this.source = mediaSourceDelegate;
    }

    @Override
    public final MediaItem getMediaItem() {
        return this.source.getMediaItem();
    }

    @Override
    public void updateMediaItem(MediaItem mediaItem) {
        this.source.updateMediaItem(mediaItem);
    }

    @Override
    public final Timeline getTimeline() {
        return this.source.getTimeline();
    }

    @Override
    public final boolean isSingleWindow() {
        return this.source.isSingleWindow();
    }

    /**
     * Identity mapping by default; overriding it changes every id routed through
     * mapMediaPeriodIdWithKey.
     */
    public IndexPayload mapMediaPeriodId(IndexPayload indexPayload) {
        return indexPayload;
    }

    public abstract void onSourceInfoRefreshed(Timeline timeline);

    @Override
    public final void prepareSource(TransferListener transferListener) {
        this.transferListener = transferListener;
        this.eventHandler = Util.createHandlerForCurrentLooper();
        // Runs last, so the listener and handler are already set when the child is prepared.
        onChildSourceUpdated();
    }

    public final void refreshSourceInfo() {
        prepareChildSource(null, this.source);
    }

    public void onChildSourceUpdated() {
        refreshSourceInfo();
    }

    @Override
    public final IndexPayload mapMediaPeriodIdWithKey(Object obj, IndexPayload indexPayload) {
        return mapMediaPeriodId(indexPayload);
    }

    @Override
    public final void onChildSourceInfoRefreshed(Object obj, BaseMediaSource baseMediaSource, Timeline timeline) {
        onSourceInfoRefreshed(timeline);
    }

    @Override
    public final long getMediaTimeForPeriod(long timeMs, Object obj) {
        return timeMs;
    }

    @Override
    public final int getWindowIndexForPeriod(int i, Object obj) {
        return i;
    }
}
