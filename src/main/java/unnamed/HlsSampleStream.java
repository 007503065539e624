/*
 * Exposes one track group of a SampleStreamWrapper as a sample stream. The state field holds
 * either the index of the parent's sample queue bound to that group or a negative marker: -1
 * before bindSampleQueue runs, -2 when binding failed, -3 for an optional group that has no queue.
 * Until binding gives a queue index, readData returns -3 and skipData returns 0. After that, both
 * calls, and isReady, go to that queue in parent.sampleQueues. readData also trims
 * parent.mediaChunks and reports downstream format changes. Streams of one wrapper share
 * parent.sampleQueuesEnabled, so each queue is claimed by at most one stream.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DrmSession$DrmSessionException;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;

import java.util.ArrayList;
import java.util.Iterator;

public final class HlsSampleStream implements SampleStream {
    public final SampleStreamWrapper parent;
    public final int elementIndex;
    /**
     * Starts at -1 and is set only by bindSampleQueue.
     */
    public int state;

    public HlsSampleStream(SampleStreamWrapper parent, int trackGroupIndex) {
        this.parent = parent;
        this.elementIndex = trackGroupIndex;
        this.state = -1;
    }

    @Override
    public final void maybeThrowError() throws DrmSession$DrmSessionException, SampleQueueMappingException {
        int trackGroupIndex = elementIndex;
        int currentState = state;
        SampleStreamWrapper parent = this.parent;
        // -2 becomes a mapping exception naming the MIME type of the group's first format.
        if (currentState == -2) {
            parent.ensurePrepared();
            String message = MessageBuilder2.concat("Unable to bind a sample queue to TrackGroup with MIME type ",
                    parent.trackGroups.get(trackGroupIndex).getFormat(0).sampleMimeType, ".");
            throw new SampleQueueMappingException(message);
        }
        if (currentState == -1) {
            parent.maybeThrowError();
            return;
        }
        // An optional group without a queue has no errors of its own to report.
        if (currentState == -3) {
            return;
        }
        parent.maybeThrowError();
        SampleQueue sampleQueue = parent.sampleQueues[currentState];
        DrmSession drmSession = sampleQueue.currentDrmSession;
        // Only a session whose getState() is 1 rethrows its stored error; otherwise nothing is
        // thrown.
        if (drmSession == null || drmSession.getState() != 1) {
            return;
        }
        throw Assertions.checkNotNull(sampleQueue.currentDrmSession.getError());
    }

    @Override
    public final int readData(MultiHolder formatHolderToPopulate, DecoderInputBuffer buffer, int readFlags) {
        // With no queue to read, the buffer gets flag 4 and the call returns -4 at once.
        if (state == -3) {
            buffer.setFlags(4);
            return -4;
        }
        if (hasValidSampleQueue()) {
            int state = this.state;
            SampleStreamWrapper parent = this.parent;
            ArrayList arrayList = parent.mediaChunks;
            if (!parent.isPendingReset()) {
                if (!arrayList.isEmpty()) {
                    // Drop leading chunks whose samples are not in any enabled sample queue
                    int chunkIndex = 0;
                    // The loop never passes the last chunk, so at least one chunk survives. For
                    // example, with chunk uids 7, 8, 9 and an enabled queue peeking 8, chunkIndex
                    // stops at 1 and only chunk 7 is removed. If no enabled queue matches, every
                    // chunk except the last is removed.
                    search:
                    while (chunkIndex < arrayList.size() - 1) {
                        int chunkUid = ((HlsMediaChunk) arrayList.get(chunkIndex)).uid;
                        for (int queueIndex = 0; queueIndex < parent.sampleQueues.length; queueIndex++) {
                            if (parent.sampleQueuesEnabled[queueIndex] && parent.sampleQueues[queueIndex].peekSourceId() == chunkUid) {
                                break search;
                            }
                        }
                        chunkIndex++;
                    }
                    Util.removeRange(arrayList, 0, chunkIndex);
                    HlsMediaChunk firstChunk = (HlsMediaChunk) arrayList.get(0);
                    Format format = firstChunk.trackFormat;
                    // The event is sent only when the leading chunk's format differs from the last
                    // one recorded.
                    if (!format.equals(parent.downstreamTrackFormat)) {
                        IndexState indexState = parent.eventDispatcher;
                        int trackType = parent.trackType;
                        indexState.downstreamFormatChanged(new IndexExtra(1, trackType, format, firstChunk.trackSelectionReason, firstChunk.trackSelectionData, Util.usToMs(firstChunk.startTimeUs), -9223372036854775807L));
                    }
                    parent.downstreamTrackFormat = format;
                }
                // Samples are held back while the leading chunk is unpublished.
                if (!arrayList.isEmpty() && !((HlsMediaChunk) arrayList.get(0)).published) {
                    return -3;
                }
                int result = parent.sampleQueues[state].read(formatHolderToPopulate, buffer, readFlags, parent.loadingFinished);
                // A -5 result means read filled the holder's format, which the next line requires
                // to be non-null.
                if (result == -5) {
                    Format format2 = (Format) Assertions.checkNotNull((Format) formatHolderToPopulate.format);
                    // For the primary queue, the chunk whose uid equals the queue's next source id
                    // supplies the manifest format info. If no chunk matches, upstreamTrackFormat
                    // is used instead.
                    if (state == parent.primarySampleQueueIndex) {
                        int chunkUid = IntCasts.checkedCast(parent.sampleQueues[state].peekSourceId());
                        int chunkIndex;
                        for (chunkIndex = 0; chunkIndex < arrayList.size() && ((HlsMediaChunk) arrayList.get(chunkIndex)).uid != chunkUid; chunkIndex++) {
                        }
                        format2 = format2.withManifestFormatInfo(chunkIndex < arrayList.size() ? ((HlsMediaChunk) arrayList.get(chunkIndex)).trackFormat : Assertions.checkNotNull(parent.upstreamTrackFormat));
                    }
                    formatHolderToPopulate.format = format2;
                }
                return result;
            }
        }
        return -3;
    }

    @Override
    public final int skipData(long positionUs) {
        if (hasValidSampleQueue()) {
            int queueIndex = state;
            SampleStreamWrapper parent = this.parent;
            if (!parent.isPendingReset()) {
                SampleQueue sampleQueue = parent.sampleQueues[queueIndex];
                int skipCount = sampleQueue.getSkipCount(positionUs, parent.loadingFinished);
                ArrayList arrayList = parent.mediaChunks;
                Object lastChunk;
                if (arrayList != null) {
                    if (!arrayList.isEmpty()) {
                        lastChunk = MessageBuilder2.fromEnd(1, arrayList);
                    } else {
                        lastChunk = null;
                    }
                } else {
                    Iterator it = arrayList.iterator();
                    if (it.hasNext()) {
                        do {
                            lastChunk = it.next();
                        } while (it.hasNext());
                    } else {
                        lastChunk = null;
                    }
                }
                HlsMediaChunk chunk = (HlsMediaChunk) lastChunk;
                // The skip is capped so that it stops at the unpublished last chunk's first sample
                // in this queue. For example, readIndex 10, first sample 14 and a skip count of 9
                // give a skip of 4.
                if (chunk != null && !chunk.published) {
                    int readIndex = sampleQueue.getReadIndex();
                    skipCount = Math.min(skipCount, chunk.getFirstSampleIndex(queueIndex) - readIndex);
                }
                sampleQueue.skip(skipCount);
                return skipCount;
            }
        }
        return 0;
    }

    public final void bindSampleQueue() {
        // Binding twice fails here, because the state is no longer -1.
        Assertions.checkArgument(state == -1);
        SampleStreamWrapper parent = this.parent;
        parent.ensurePrepared();
        Assertions.checkNotNull(parent.trackGroupToSampleQueueIndex);
        int queueIndex = parent.trackGroupToSampleQueueIndex[elementIndex];
        this.state = queueIndex;
        // -1 in the map means the group has no sample queue.
        if (queueIndex == -1) {
            if (parent.optionalTrackGroups.contains(parent.trackGroups.get(elementIndex))) {
                this.state = -3;
                return;
            }
            this.state = -2;
            return;
        }
        boolean[] enabled = parent.sampleQueuesEnabled;
        // If another stream has already enabled this queue, this stream is marked -2.
        // maybeThrowError then reports it as a mapping failure.
        if (enabled[queueIndex]) {
            this.state = -2;
        } else {
            enabled[queueIndex] = true;
        }
    }

    public final boolean hasValidSampleQueue() {
        int currentState = this.state;
        // Only queue indexes pass; each of the three negative markers means there is no queue to
        // use.
        return (currentState == -1 || currentState == -3 || currentState == -2) ? false : true;
    }

    @Override
    public final boolean isReady() {
        // A -3 stream reports ready, which matches readData answering it immediately.
        if (this.state != -3) {
            if (hasValidSampleQueue()) {
                int queueIndex = state;
                SampleStreamWrapper parent = this.parent;
                if (!parent.isPendingReset()) {
                    SampleQueue sampleQueue = parent.sampleQueues[queueIndex];
                    if (sampleQueue.isReady(parent.loadingFinished)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
