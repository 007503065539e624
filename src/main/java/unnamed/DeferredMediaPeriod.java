/*
 * Stands in for a media period that a PeriodProvider creates later: mediaSourceFactory must be set
 * before createMediaPeriod, which builds the real period at the pending seek position if one is
 * set, else at preparePositionUs. Prepare may be called before or after creation, and whichever of
 * the two comes second starts preparing the real period with this object as its callback. Most
 * playback methods forward to the real period and fail if it does not exist yet, while isLoading,
 * continueLoading and maybeThrowPrepareError handle its absence. Callbacks from the real period
 * reach the outer callback with this object as the source.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class DeferredMediaPeriod implements PeriodSource, PeriodCallback {

    public final ByteArrayAllocator allocator;

    public final IndexPayload mediaPeriodId;

    public final long preparePositionUs;
    public PeriodCallback callback;
    public PeriodProvider mediaSourceFactory;
    public boolean prepareRequested;
    public PeriodSource mediaPeriod;
    // -9223372036854775807L marks an unset position.
    public long pendingSeekUs;

    public DeferredMediaPeriod(IndexPayload mediaPeriodId, ByteArrayAllocator allocator, long preparePositionUs) {
        this.mediaPeriodId = mediaPeriodId;
        this.allocator = allocator;
        this.preparePositionUs = preparePositionUs;
        this.pendingSeekUs = -9223372036854775807L;
    }

    /**
     * Assertions.checkNotNull throws if mediaSourceFactory is unset. E.g. with preparePositionUs 0
     * and a pending seek of 3,000,000 us the period is created at 3,000,000, and with no pending
     * seek at 0; the pending seek stays set for selectTracks.
     */
    public void createMediaPeriod(IndexPayload mediaPeriodId) {
        long preparePositionUs = this.pendingSeekUs;
        if (preparePositionUs == -9223372036854775807L) {
            preparePositionUs = this.preparePositionUs;
        }
        PeriodSource createdMediaPeriod = ((PeriodProvider) Assertions.checkNotNull(this.mediaSourceFactory)).newPeriod(mediaPeriodId,
                this.allocator, preparePositionUs);
        this.mediaPeriod = createdMediaPeriod;
        if (this.callback != null) {
            createdMediaPeriod.prepare(this, preparePositionUs);
        }
    }

    @Override
    public long selectTracks(b40[] trackSelections,
                             boolean[] mayRetainStreamFlags,
                             mL1[] streams,
                             boolean[] streamResetFlags,
                             long positionUs) {
        // The pending seek applies only when tracks are selected at the prepare position: prepare
        // at 0 with 3,000,000 pending gives 3,000,000 for positionUs 0, while positionUs 1,000,000
        // stays 1,000,000. Clearing it makes later selections use positionUs as given.
        long pendingSeekUs = this.pendingSeekUs;
        if (pendingSeekUs == -9223372036854775807L || positionUs != this.preparePositionUs) {
            pendingSeekUs = positionUs;
        }
        this.pendingSeekUs = -9223372036854775807L;
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).selectTracks(trackSelections,
                mayRetainStreamFlags, streams, streamResetFlags, pendingSeekUs);
    }

    @Override
    public long getBufferedPositionUs() {
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).getBufferedPositionUs();
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParams seekParameters) {
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long seekToUs(long positionUs) {
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).seekToUs(positionUs);
    }

    @Override
    public long readDiscontinuityUs() {
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).readDiscontinuityUs();
    }

    /**
     * Reports false before the real period exists instead of failing.
     */
    @Override
    public boolean isLoading() {
        LoaderHandle loaderHandle = this.mediaPeriod;
        return loaderHandle != null && loaderHandle.isLoading();
    }

    /**
     * Before creation, errors come from the provider instead, and nothing is checked if that is
     * unset too.
     */
    @Override
    public void maybeThrowPrepareError() {
        PeriodSource aVar = this.mediaPeriod;
        if (aVar != null) {
            aVar.maybeThrowPrepareError();
        } else {
            PeriodProvider provider = this.mediaSourceFactory;
            if (provider != null) {
                provider.checkSourceError();
            }
        }
    }

    @Override
    public void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        PeriodSource mediaPeriod2 = this.mediaPeriod;
        if (mediaPeriod2 != null) {
            long j = this.pendingSeekUs;
            if (j == -9223372036854775807L) {
                j = this.preparePositionUs;
            }
            mediaPeriod2.prepare(this, j);
        }
    }

    @Override
    public TrackGroups getTrackGroups() {
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).getTrackGroups();
    }

    @Override
    public boolean continueLoading(LoadInfo loadInfo) {
        LoaderHandle mediaPeriod2 = this.mediaPeriod;
        return mediaPeriod2 != null && mediaPeriod2.continueLoading(loadInfo);
    }

    /**
     * Reports this wrapper, not the inner source, to the outer callback, which prepare must
     * already have set.
     */
    @Override
    public void onContinueLoadingRequested(LoaderHandle source) {
        ((PeriodCallback) Util.castNonNull(this.callback)).onContinueLoadingRequested(this);
    }

    @Override
    public void onPrepared(PeriodSource mediaPeriod2) {
        ((PeriodCallback) Util.castNonNull(this.callback)).onPrepared(this);
    }

    @Override
    public long getNextLoadPositionUs() {
        return ((PeriodSource) Util.castNonNull(this.mediaPeriod)).getNextLoadPositionUs();
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        ((PeriodSource) Util.castNonNull(this.mediaPeriod)).discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        ((PeriodSource) Util.castNonNull(this.mediaPeriod)).reevaluateBuffer(positionUs);
    }
}
