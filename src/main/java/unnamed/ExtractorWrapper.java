/*
 * Wraps another TrackExtractor so that everything it emits passes through a TranscodingOutput
 * built from the given ParserFactory, while read, sniff and release go straight to the wrapped
 * extractor. init must run before seek can do more than delegate, because the per-track parsers
 * can only be reached through the output made there.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class ExtractorWrapper implements TrackExtractor {
    public final TrackExtractor extractor;
    public final ParserFactory pool;
    /**
     * Null until init runs; until then seek only delegates.
     */
    public TranscodingOutput output;

    public ExtractorWrapper(TrackExtractor extractor, ParserFactory pool) {
        this.extractor = extractor;
        this.pool = pool;
    }

    @Override
    public final int read(MediaInput input, ReadPositionHolder holder) throws IOException {
        return this.extractor.read(input, holder);
    }

    @Override
    public final boolean sniff(MediaInput input) {
        return this.extractor.sniff(input);
    }

    @Override
    public final void seek(long timeUs, long position) {
        // Every per-track parser is reset before the wrapped extractor seeks, so none carries
        // state from before the jump into data read after it; tracks whose parser is null are
        // skipped.
        TranscodingOutput output = this.output;
        if (output != null) {
            SparseArray outputs = output.trackOutputs;
            int size = outputs.size();
            for (int i = 0; i < size; i++) {
                CueParser reader = ((TranscodingTrackOutput) outputs.valueAt(i)).parser;
                if (reader != null) {
                    reader.reset();
                }
            }
        }
        this.extractor.seek(timeUs, position);
    }

    @Override
    public final TrackExtractor getUnderlyingExtractor() {
        return this.extractor;
    }

    @Override
    public final void init(ExtractorSink output) {
        TranscodingOutput transcodingOutput = new TranscodingOutput(output, this.pool);
        this.output = transcodingOutput;
        this.extractor.init(transcodingOutput);
    }

    @Override
    public final void release() {
        this.extractor.release();
    }
}
