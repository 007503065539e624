/*
 * Extracts ID3 tags from an elementary stream as metadata samples. init creates the track and sets
 * its format. seek, when its flags allow, arms the reader with the sample time. consume first
 * fills the 10-byte header buffer, validates it and learns the tag size, then passes tag bytes to
 * the track. packetFinished emits the sample once the whole tag has been passed through, and reset
 * disarms the reader.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;

public final class Id3Reader implements ElementaryPayloadReader {
    public TrackOutput trackOutput;
    public int tagSize;
    public boolean active;
    /**
     * Holds the unset-time value until seek supplies a time; packetFinished asserts that it was
     * replaced.
     */
    public long firstSampleTimeUs = -9223372036854775807L;
    public int tagBytesRead;
    // Holds the 10-byte ID3 header
    public final ParsableByteArray headerBuffer = new ParsableByteArray(10);

    @Override // unnamed.ElementaryPayloadReader
    public final void consume(ParsableByteArray data) {
        final TrackOutput trackOutput = this.trackOutput;
        Assertions.checkStateNotNull(trackOutput);
        if (this.active) {
            int bytesLeft = data.bytesLeft();
            // Header bytes can arrive split over several calls, and tagBytesRead counts how many
            // of the first 10 are already buffered.
            if (this.tagBytesRead < 10) {
                byte[] source = data.getData();
                int position = data.getPosition();
                ParsableByteArray header = this.headerBuffer;
                byte[] headerData = header.getData();
                // Copies only what the header still lacks. For example, with 4 bytes buffered and
                // 20 available, it copies 6.
                int headerBytes = Math.min(bytesLeft, 10 - this.tagBytesRead);
                System.arraycopy(source, position, headerData, this.tagBytesRead, headerBytes);
                int bytesRead = this.tagBytesRead;
                if (bytesRead + headerBytes == 10) {
                    header.setPosition(0);
                    // Checks the ID3 identifier. On a mismatch the tag is dropped and the reader
                    // stays inactive until the next seek.
                    if (73 == header.readUnsignedByte() && 68 == header.readUnsignedByte() && 51 == header.readUnsignedByte()) {
                        // Skips the version and flags bytes to reach the four-byte synchsafe size
                        // field.
                        header.skipBytes(3);
                        // The size field excludes the header, so 10 is added: a size field of 1000
                        // gives a 1010-byte tag.
                        this.tagSize = header.readSynchSafeInt() + 10;
                    } else {
                        Log.w("Id3Reader", "Discarding invalid ID3 tag");
                        this.active = false;
                        return;
                    }
                }
            }
            // The header bytes were only copied, not consumed from data, so they are written here
            // too and the sample is the whole tag. The write is capped at what remains of the tag:
            // with tagSize 1010, 1000 read and 50 available, it writes 10.
            int bytesToWrite = Math.min(bytesLeft, this.tagSize - this.tagBytesRead);
            trackOutput.sampleData(data, bytesToWrite, 0);
            this.tagBytesRead += bytesToWrite;
        }
    }

    @Override // unnamed.ElementaryPayloadReader
    public final void reset() {
        this.active = false;
        this.firstSampleTimeUs = -9223372036854775807L;
    }

    @Override // unnamed.ElementaryPayloadReader
    public final void packetFinished(boolean isEndOfInput) {
        final TrackOutput trackOutput = this.trackOutput;
        Assertions.checkStateNotNull(trackOutput);
        if (this.active) {
            int size = this.tagSize;
            // Emits nothing until the tag is complete; a tagSize of 0 means no header has been
            // parsed since the last seek.
            if (size == 0 || this.tagBytesRead != size) {
                return;
            }
            Assertions.checkState(this.firstSampleTimeUs != -9223372036854775807L);
            trackOutput.sampleMetadata(this.firstSampleTimeUs, 1, this.tagSize, 0, null);
            // Goes inactive so that later bytes are ignored until seek arms the next tag.
            this.active = false;
        }
    }

    @Override // unnamed.ElementaryPayloadReader
    public final void init(PayloadHolder2 payloadHolder, SectionInfo sectionInfo) {
        sectionInfo.generateNewId();
        sectionInfo.checkInitialized();
        // Registers the track for this section's id and publishes an application/id3 format on it.
        final TrackOutput output = payloadHolder.track(sectionInfo.trackId, 5);
        this.trackOutput = output;
        Format.Builder builder = new Format.Builder();
        sectionInfo.checkInitialized();
        output.format(builder.setId((String) sectionInfo.formatId).setSampleMimeType("application/id3").build());
    }

    @Override // unnamed.ElementaryPayloadReader
    public final void seek(int flags, long timeUs) {
        // Only calls whose flags include the 4 bit start a tag; any other call keeps the current
        // state.
        if ((flags & 4) == 0) {
            return;
        }
        this.active = true;
        this.firstSampleTimeUs = timeUs;
        this.tagSize = 0;
        // Clearing both counters makes consume treat the next bytes as a fresh header.
        this.tagBytesRead = 0;
    }
}
