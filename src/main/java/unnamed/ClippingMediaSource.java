/*
 * Wraps another playback source and exposes only a clipped span of its first window, keeping every
 * period it creates inside the same bounds. Each timeline refresh goes to updateClippedTimeline,
 * which works out window-relative bounds and stores them as period-relative startUs and endUs. It
 * pushes those bounds to live periods and then publishes a ClippingTimeline. If the clip is
 * rejected, the exception is stored, handed to each period and rethrown by
 * maybeThrowSourceInfoRefreshError, and later refreshes are ignored until releaseSourceInternal
 * clears it. Unless dynamic updates are allowed, bounds stay frozen while periods exist and are
 * recomputed when the last one is released.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.ClippingMediaSource$IllegalClippingException;

import java.util.ArrayList;

public final class ClippingMediaSource extends ForwardingMediaSource {

    /**
     * Long.MIN_VALUE means no end clip, and the code passes it through unchanged rather than
     * adding offsets to it.
     */
    public final long endOffsetUs;
    public final long startOffsetUs;
    public final boolean allowDynamicClippingUpdates;
    public final boolean enableInitialDiscontinuity;
    public final boolean relativeToDefaultPosition;
    public final Timeline.Window window;
    public final ArrayList mediaPeriods;
    /**
     * Once set, this blocks all further timeline updates until releaseSourceInternal clears it.
     */
    public ClippingMediaSource$IllegalClippingException illegalClippingException;
    /**
     * startUs and endUs are in period time: the window bound plus the window's position in its
     * first period.
     */
    public long startUs;
    public long endUs;
    public ClippingTimeline clippingTimeline;

    public ClippingMediaSource(PlaybackSource source, long startOffsetUs, long endOffsetUs, boolean enableInitialDiscontinuity, boolean allowDynamicClippingUpdates, boolean relativeToDefaultPosition) {
        super(Assertions.checkNotNull(source));
        // Only the start offset is range-checked here; the end offset may be Long.MIN_VALUE.
        Assertions.checkArgument(startOffsetUs >= 0L);
        this.startOffsetUs = startOffsetUs;
        this.endOffsetUs = endOffsetUs;
        this.enableInitialDiscontinuity = enableInitialDiscontinuity;
        this.allowDynamicClippingUpdates = allowDynamicClippingUpdates;
        this.relativeToDefaultPosition = relativeToDefaultPosition;
        this.mediaPeriods = new ArrayList();
        this.window = new Timeline.Window();
    }

    @Override
    public final void onSourceInfoRefreshed(Timeline timeline) {
        // After a clipping failure the source stays failed, so new timelines are not even
        // examined.
        if (this.illegalClippingException != null) {
            return;
        }

        this.updateClippedTimeline(timeline);
    }

    public final void updateClippedTimeline(Timeline timeline) {
        Timeline.Window window = this.window;
        // Only window 0 is read; the clip applies to the first window of the wrapped timeline.
        timeline.getWindow(0, window);
        long positionInFirstPeriodUs = window.getPositionInFirstPeriodUs();
        long startOffsetUs = this.startOffsetUs;
        long endOffsetUs = this.endOffsetUs;
        long windowEndUs;
        long windowStartUs;
        // Frozen case, where periods exist and dynamic updates are off: stored period-time bounds
        // are converted back to window time. Example: startUs 5,000,000 with
        // positionInFirstPeriodUs 1,000,000 gives windowStartUs 4,000,000.
        if (this.clippingTimeline != null && !this.mediaPeriods.isEmpty() && !this.allowDynamicClippingUpdates) {
            windowStartUs = this.startUs - positionInFirstPeriodUs;
            if (endOffsetUs != Long.MIN_VALUE) {
                windowEndUs = this.endUs - positionInFirstPeriodUs;
            } else {
                windowEndUs = Long.MIN_VALUE;
            }
        } else {
            // Offsets here count from the window's default position. Example: startOffsetUs
            // 2,000,000 and defaultPositionUs 3,000,000 give windowStartUs 5,000,000.
            if (this.relativeToDefaultPosition) {
                long defaultPositionUs = window.getDefaultPositionUs();
                windowStartUs = startOffsetUs + defaultPositionUs;
                windowEndUs = endOffsetUs + defaultPositionUs;
            } else {
                windowEndUs = endOffsetUs;
                windowStartUs = startOffsetUs;
            }

            // Converts to period time. Example: windowStartUs 4,000,000 plus
            // positionInFirstPeriodUs 1,000,000 stores startUs 5,000,000.
            this.startUs = positionInFirstPeriodUs + windowStartUs;
            if (endOffsetUs != Long.MIN_VALUE) {
                this.endUs = positionInFirstPeriodUs + windowEndUs;
            } else {
                this.endUs = Long.MIN_VALUE;
            }

            int periodCount = this.mediaPeriods.size();

            // Existing periods take the new bounds at once, so they clip against the same span as
            // the published timeline.
            for (int i = 0; i < periodCount; ++i) {
                ClippingPeriod period = (ClippingPeriod) this.mediaPeriods.get(i);
                long periodStartUs = this.startUs;
                long periodEndUs = this.endUs;
                period.startUs = periodStartUs;
                period.endUs = periodEndUs;
            }
        }

        ClippingTimeline newTimeline;
        try {
            // The ClippingTimeline constructor throws IllegalClippingException when it rejects the
            // bounds for this timeline; the catch below handles that.
            newTimeline = this.clippingTimeline = new ClippingTimeline(timeline, windowStartUs, windowEndUs);
        } catch (ClippingMediaSource$IllegalClippingException e) {
            this.illegalClippingException = e;

            // Each live period gets the error as pendingError so it surfaces there too, not only
            // through maybeThrowSourceInfoRefreshError.
            for (int i = 0; i < this.mediaPeriods.size(); ++i) {
                ((ClippingPeriod) this.mediaPeriods.get(i)).pendingError = this.illegalClippingException;
            }

            // On failure no timeline is published, so listeners keep whatever they last received.
            return;
        }

        refreshSourceInfo(newTimeline);
    }

    @Override
    public final PeriodSource createPeriod(IndexPayload periodId, ByteArrayAllocator allocator, long startPositionUs) {
        // The wrapped source creates the real period first; the wrapper only adds the current clip
        // bounds on top.
        PeriodSource wrappedPeriod = this.source.createPeriod(periodId, allocator, startPositionUs);
        long periodStartUs = this.startUs;
        long periodEndUs = this.endUs;
        boolean enableInitialDiscontinuity = this.enableInitialDiscontinuity;
        ClippingPeriod period = new ClippingPeriod(wrappedPeriod, enableInitialDiscontinuity, periodStartUs, periodEndUs);
        // Tracking the period lets later bound changes and clipping errors reach it, and lets
        // releasePeriod check ownership.
        this.mediaPeriods.add(period);
        return period;
    }

    /**
     * A stored clipping error is thrown ahead of any error from the wrapped source; sneakyRethrow
     * lets checked throwables pass without a throws clause.
     */
    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingMediaSource$IllegalClippingException exception = this.illegalClippingException;
            if (exception != null) {
                throw exception;
            } else {
                super.maybeThrowSourceInfoRefreshError();
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * An update is accepted only when the clipping settings are equal and the wrapped source also
     * accepts the item.
     */
    @Override
    public final boolean canUpdateMediaItem(MediaItem mediaItem) {
        PlaybackSource source = this.source;
        boolean canUpdate;
        check:
        {
            if (source.getMediaItem().clippingConfiguration.equals(mediaItem.clippingConfiguration)) {
                if (source.canUpdateMediaItem(mediaItem)) {
                    canUpdate = true;
                    break check;
                }
            }

            canUpdate = false;
        }

        return canUpdate;
    }

    /**
     * checkState fails for a period this source did not create. The wrapped source gets back the
     * inner period, not the wrapper.
     */
    @Override
    public final void releasePeriod(PeriodSource period) {
        Assertions.checkState(this.mediaPeriods.remove(period));
        this.source.releasePeriod(((ClippingPeriod) period).source);
        // With no periods left the frozen branch no longer applies, so re-clipping the last
        // timeline rebuilds bounds from the offsets.
        if (this.mediaPeriods.isEmpty() && !this.allowDynamicClippingUpdates) {
            Timeline timeline = Assertions.checkNotNull(this.clippingTimeline).timeline;
            this.updateClippedTimeline(timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Clearing the error and timeline lets a later prepare start over instead of staying
        // failed.
        super.releaseSourceInternal();
        this.illegalClippingException = null;
        this.clippingTimeline = null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and generics are erased, so any
        // throwable leaves here unchecked.
        throw (T) thrown;
    }

}
