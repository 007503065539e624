package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ClippingMediaSource;

/**
 * Wraps a PeriodSource and keeps its positions within startUs and endUs. An endUs of
 * Long.MIN_VALUE means there is no end bound. It also receives the child's callbacks and forwards
 * them with itself as the source.
 */
public final class ClippingSource implements PeriodSource, PeriodCallback {
    public PeriodCallback callback;
    public long endUs;
    public ClippingMediaSource.IllegalClippingException pendingError;
    public long pendingDiscontinuityUs;
    public ClippedSampleStream[] sampleStreams;
    public final PeriodSource source;
    public long startUs;

    public ClippingSource(PeriodSource periodSource, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.source = periodSource;
        this.sampleStreams = new ClippedSampleStream[0];
        // Long.MIN_VALUE + 1 means no discontinuity is pending. With the flag set, the first read
        // reports startUs.
        this.pendingDiscontinuityUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public final boolean hasPendingDiscontinuity() {
        return this.pendingDiscontinuityUs != -9223372036854775807L;
    }

    /**
     * Unwraps each ClippedSampleStream into its child stream, lets the child select, then wraps
     * the results again.
     */
    @Override
    public final long selectTracks(SelectedTrack[] selections, boolean[] mayRetainStreamFlags, TrackSampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        this.sampleStreams = new ClippedSampleStream[streams.length];
        TrackSampleStream[] childStreams = new TrackSampleStream[streams.length];
        int i = 0;
        for (int i2 = 0; i2 < streams.length; i2++) {
            ClippedSampleStream[] clippedStreams = this.sampleStreams;
            ClippedSampleStream clippedStream = (ClippedSampleStream) streams[i2];
            clippedStreams[i2] = clippedStream;
            childStreams[i2] = clippedStream != null ? clippedStream.sampleStream : null;
        }
        long selectTracks = this.source.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        long discontinuityUs = -9223372036854775807L;
        if (hasPendingDiscontinuity()) {
            long start = this.startUs;
            // The initial discontinuity survives only for a non-zero start where some selected
            // format has non-sync samples. It then points at the position the child returned.
            if (positionUs == start && start != 0) {
                int length = selections.length;
                int i3 = 0;
                while (true) {
                    if (i3 < length) {
                        SelectedTrack selection = selections[i3];
                        if (selection != null) {
                            Format format = selection.getSelectedFormat();
                            if (!MimeTypes.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
                                discontinuityUs = selectTracks;
                                break;
                            }
                        }
                        i3++;
                    } else {
                        break;
                    }
                }
            }
        }
        // In every other case the pending discontinuity is dropped.
        this.pendingDiscontinuityUs = discontinuityUs;
        long end = this.endUs;
        // The child must return either the requested position unchanged or a position inside the
        // clip range.
        Assertions.checkState(selectTracks == positionUs || (selectTracks >= this.startUs && (end == Long.MIN_VALUE || selectTracks <= end)));
        while (i < streams.length) {
            if (childStreams[i] == null) {
                this.sampleStreams[i] = null;
            } else {
                ClippedSampleStream[] clippedStreams2 = this.sampleStreams;
                // An existing wrapper is reused only while it still wraps the same child stream.
                if (clippedStreams2[i] == null || clippedStreams2[i].sampleStream != childStreams[i]) {
                    clippedStreams2[i] = new ClippedSampleStream(this, childStreams[i]);
                }
            }
            streams[i] = this.sampleStreams[i];
            i++;
        }
        return selectTracks;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.source.getBufferedPositionUs();
        // Long.MIN_VALUE means end of source. Buffering at or past endUs is reported the same way.
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long end = this.endUs;
        if (end == Long.MIN_VALUE || bufferedPositionUs < end) {
            return bufferedPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long adjustSeekPositionUs(long positionUs, SeekParams seekParams) {
        long start = this.startUs;
        // A seek exactly to startUs needs no adjustment and never reaches the child.
        if (positionUs == start) {
            return start;
        }
        // Tolerances are clamped so the result cannot leave the clip range. For example, start
        // 1000000, position 1500000 and toleranceBeforeUs 2000000 give 500000.
        long constrainValue = Util.constrainValue(seekParams.toleranceBeforeUs, 0, positionUs - start);
        long toleranceAfterUs = seekParams.toleranceAfterUs;
        long end = this.endUs;
        long constrainValue2 = Util.constrainValue(toleranceAfterUs, 0, end == Long.MIN_VALUE ? Long.MAX_VALUE : end - positionUs);
        // A new SeekParams is built only when clamping changed a value.
        if (!(constrainValue == seekParams.toleranceBeforeUs && constrainValue2 == seekParams.toleranceAfterUs)) {
            seekParams = new SeekParams(constrainValue, constrainValue2);
        }
        return this.source.adjustSeekPositionUs(positionUs, seekParams);
    }

    @Override
    public final long seekToUs(long positionUs) {
        // A seek drops any pending discontinuity and re-arms end-of-stream on every wrapper before
        // the child moves.
        this.pendingDiscontinuityUs = -9223372036854775807L;
        for (ClippedSampleStream clippedStream : this.sampleStreams) {
            if (clippedStream != null) {
                clippedStream.sentEos = false;
            }
        }
        long seekToUs = this.source.seekToUs(positionUs);
        boolean valid = true;
        long end = this.endUs;
        if (!(seekToUs == positionUs || (seekToUs >= this.startUs && (end == Long.MIN_VALUE || seekToUs <= end)))) {
            valid = false;
        }
        Assertions.checkState(valid);
        return seekToUs;
    }

    @Override
    public final long readDiscontinuity() {
        if (hasPendingDiscontinuity()) {
            long pendingUs = this.pendingDiscontinuityUs;
            this.pendingDiscontinuityUs = -9223372036854775807L;
            // With the pending value cleared, this call takes the child branch. A discontinuity
            // from the child takes precedence over the pending one.
            long readDiscontinuity = readDiscontinuity();
            return readDiscontinuity != -9223372036854775807L ? readDiscontinuity : pendingUs;
        }
        long readDiscontinuity2 = this.source.readDiscontinuity();
        if (readDiscontinuity2 == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        boolean valid = true;
        // Discontinuities from the child must fall inside the clip range.
        Assertions.checkState(readDiscontinuity2 >= this.startUs);
        long end = this.endUs;
        if (!(end == Long.MIN_VALUE || readDiscontinuity2 <= end)) {
            valid = false;
        }
        Assertions.checkState(valid);
        return readDiscontinuity2;
    }

    @Override
    public final boolean isLoading() {
        return this.source.isLoading();
    }

    @Override
    public final void maybeThrowPrepareError() {
        try {
            // A stored clipping error is thrown before the child's own prepare error. sneakyThrow
            // lets checked throwables pass without a throws clause.
            ClippingMediaSource.IllegalClippingException error = this.pendingError;
            if (error != null) {
                throw error;
            }
            this.source.maybeThrowPrepareError();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void prepare(PeriodCallback periodCallback, long positionUs) {
        this.callback = periodCallback;
        this.source.prepare(this, positionUs);
    }

    @Override
    public final TrackGroups getTrackGroups() {
        return this.source.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(LoadInfo loadInfo) {
        return this.source.continueLoading(loadInfo);
    }

    @Override
    public final void onContinueLoadingRequested(LoaderHandle loaderHandle) {
        ((PeriodCallback) Assertions.checkNotNull(this.callback)).onContinueLoadingRequested(this);
    }

    @Override
    public final void onPrepared(PeriodSource periodSource) {
        // Preparation is not reported onward while a clipping error is pending.
        if (this.pendingError == null) {
            ((PeriodCallback) Assertions.checkNotNull(this.callback)).onPrepared(this);
        }
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.source.getNextLoadPositionUs();
        // Same rule as the buffered position: reaching endUs counts as nothing left to load.
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long end = this.endUs;
        if (end == Long.MIN_VALUE || nextLoadPositionUs < end) {
            return nextLoadPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        this.source.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.source.reevaluateBuffer(positionUs);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
