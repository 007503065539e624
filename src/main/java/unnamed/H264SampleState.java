/*
 * Working state for assembling H.264 samples. It holds two SparseArray tables, a 128-byte NAL
 * buffer with a NalBitReader, timing fields for the current sample, and current and previous slice
 * headers. updateKeyFrameState accumulates whether the current sample contains a key frame. It
 * uses the parsed slice type when useNalHeader is set, and the isRandomAccess flag otherwise.
 */
package unnamed;

import android.util.SparseArray;

public final class H264SampleState {
    public long bytesWritten;
    public final boolean allowMultiNal;
    public boolean isRandomAccess;
    public byte[] nalBuffer;

    public final NalBitReader nalBitReader;

    public final SparseArray spsArray;
    public final SparseArray ppsArray;

    public final Output output;
    public final boolean useNalHeader;

    public long sampleStartUs;
    public long durationUs;
    public long presentationTimeUs;
    public int nalUnitType;
    public boolean keyFrameSeen;
    public boolean seenSps;
    public boolean sliceStarted;

    public SliceHeader sliceHeader;
    public SliceHeader previousSliceHeader;
    public int sequenceIndex;

    public H264SampleState(Output output, boolean useNalHeader, boolean allowMultiNal) {
        this.output = output;
        this.useNalHeader = useNalHeader;
        this.allowMultiNal = allowMultiNal;

        spsArray = new SparseArray();
        ppsArray = new SparseArray();

        previousSliceHeader = new SliceHeader();
        sliceHeader = new SliceHeader();

        byte[] buffer = new byte[128];
        nalBuffer = buffer;
        nalBitReader = new NalBitReader(buffer, 0, 0);

        sliceStarted = false;
        seenSps = false;
        SliceHeader sliceHeader = this.sliceHeader;
        sliceHeader.hasSliceType = false;
        sliceHeader.isComplete = false;
    }

    // NAL unit type 5 always marks a key frame; type 1 only when it is an I-slice or random access point.
    public final void updateKeyFrameState() {
        boolean random;
        if (useNalHeader) {
            SliceHeader sliceHeader = this.sliceHeader;
            // Slice types 2 and 7 are both I-slices in H.264; 7 additionally says every slice of
            // the picture is I.
            random = sliceHeader.hasSliceType
                    && (sliceHeader.sliceType == 7 || sliceHeader.sliceType == 2);
        } else {
            random = isRandomAccess;
        }

        // The flag is only ever raised here, never cleared.
        keyFrameSeen |= nalUnitType == 5 || random && nalUnitType == 1;
    }
}
