/*
 * An extractor that accepts any input and exposes one track: id 0, type 3, with sample MIME
 * text/x-unknown and the original sample MIME moved into codecs. It reads by skipping bytes and
 * never writes samples, so the track carries a format only.
 */
package unnamed;

import androidx.media3.common.Format;

public final class UnknownTextExtractor implements MediaExtractor {
    public final Format format;

    public UnknownTextExtractor(Format format) {
        super();
        this.format = format;
    }

    @Override
    public final int read(ExtractorInput input, LongValueHolder position) {
        // Skips as much as the input allows. A result of -1 means end of input and is returned
        // as-is, while any other count returns 0 so the caller reads again.
        return input.skip(Integer.MAX_VALUE) == -1 ? -1 : 0;
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        // Claims every input.
        return true;
    }

    @Override
    public final void seek(long position, long timeUs) {}

    @Override
    public final void init(PayloadHolder2 output) {
        TrackOutput trackOutput = output.track(0, 3);
        // The seek map is created from a single constant, -9223372036854775807L.
        output.seekMap(new DurationBase(-9223372036854775807L));
        output.endTracks();
        // For a source whose sampleMimeType is a text subtitle MIME, that MIME ends up in codecs
        // while the sample MIME becomes text/x-unknown.
        Format format = this.format.buildUpon().setSampleMimeType("text/x-unknown").setCodecs(this.format.sampleMimeType).build();
        trackOutput.format(format);
    }

    @Override
    public final void release() {}
}
