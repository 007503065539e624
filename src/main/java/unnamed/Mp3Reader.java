package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;

/**
 * MP3 elementary stream reader.
 */
public final class Mp3Reader implements StreamReader {
    /**
     * Sets the timestamp of the next emitted frame. If a frame completes while it is unset, the
     * check in readFrameRemainder fails.
     */
    @Override
    public void setTimeUs(int fromIndex, long timeUs) {
        this.timeUs = timeUs;
    }

    @Override
    public void createTracks(PayloadHolder2 extractorOutput, SectionInfo idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        trackId = (String) idGenerator.formattedId;
        idGenerator.checkInitialized();
        output = extractorOutput.track(idGenerator.trackId, 1);
    }

    @Override
    public void consume(ParsableByteArray data) {
        Assertions.checkStateNotNull(output);
        // Each state handler either changes state or consumes the rest of the buffer, so the loop
        // ends once the data runs out.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_HEADER -> findHeader(data);
                case STATE_READING_HEADER -> readHeaderRemainder(data);
                case STATE_READING_FRAME -> readFrameRemainder(data);
                default -> throw new IllegalStateException();
            }
        }
    }

    @Override
    public void seek(boolean isSeek) {
        // Do nothing.
    }

    @Override
    public void reset() {
        // formatSent, frameSize and frameDurationUs survive a reset, so the format is not sent
        // again.
        state = STATE_FINDING_HEADER;
        headerBytesRead = 0;
        previousWasFF = false;
        timeUs = C.TIME_UNSET;
    }

    public Mp3Reader(String language, int roleFlags) {
        state = STATE_FINDING_HEADER;
        // The first byte of an MP3 frame header is always 0xFF.
        headerScratch = new ParsableByteArray(4);
        headerScratch.getData()[0] = (byte) 0xFF;
        header = new MpegAudioHeader();
        timeUs = C.TIME_UNSET;
        this.language = language;
        this.roleFlags = roleFlags;
    }

    public final String language;
    public final int roleFlags;

    private static final int STATE_FINDING_HEADER = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_FRAME = 2;

    // Used to find the header.
    public int state;
    public boolean previousWasFF;

    // Used when reading the header.
    public final ParsableByteArray headerScratch;
    public int headerBytesRead;

    // Parsed from the header.
    public String trackId;

    public TrackOutput output;
    public long timeUs;
    // Used when reading the samples.
    public int frameSize;
    public int sampleBytesRead;
    public final MpegAudioHeader header;
    public long frameDurationUs;
    public boolean formatSent;

    /**
     * Attempts to locate the start of the next frame.
     * <p>
     * If a frame is located then {@link #state} is updated to {@link #STATE_READING_HEADER}, the second
     * byte of the frame is written into {@link #headerScratch}, and {@link #headerBytesRead} is
     * updated to 2.
     * <p>
     * If a frame is not located, all bytes from {@link ParsableByteArray#getPosition()} to
     * {@link ParsableByteArray#limit()} are consumed, and {@link #previousWasFF} is updated for
     * the consumed bytes.
     *
     * @param pesBuffer The buffer to search from.
     */
    private void findHeader(ParsableByteArray pesBuffer) {
        byte[] data = pesBuffer.getData();
        int startOffset = pesBuffer.getPosition();
        int endOffset = pesBuffer.limit();
        for (int i = startOffset; i < endOffset; i++) {
            // A sync word is 0xFF followed by a byte whose top three bits are set, e.g. FF FB.
            boolean byteIsFirstFrameHeaderByte = ((data[i] & 0xFF) == 0xFF);
            boolean found = previousWasFF && ((data[i] & 0xE0) == 0xE0);
            // Carried across calls, so a sync word split between two buffers is still found.
            previousWasFF = byteIsFirstFrameHeaderByte;
            if (found) {
                // We've found the sync word. Continue right after it.
                pesBuffer.setPosition(i + 1);
                // Reset the flag for the next sync word.
                previousWasFF = false;
                // Byte 0 was set to 0xFF in the constructor, so two header bytes are now in place.
                headerScratch.getData()[1] = data[i];
                headerBytesRead = 2;
                state = STATE_READING_HEADER;
                return;
            }
        }

        pesBuffer.setPosition(endOffset);
    }

    /**
     * Attempts to read the remaining bytes of the four-byte frame header.
     * <p>
     * If a valid frame header is read completely, {@link #state} is updated to {@link #STATE_READING_FRAME}.
     * If more data is required, all bytes from {@link ParsableByteArray#getPosition()} to
     * {@link ParsableByteArray#limit()} are consumed, and {@link #headerBytesRead} is updated for
     * the consumed bytes.
     *
     * @param pesBuffer The buffer to search from.
     */
    private void readHeaderRemainder(ParsableByteArray pesBuffer) {
        // Reads no more than the missing header bytes, e.g. 2 right after a sync word.
        int bytesToRead = Math.min(pesBuffer.bytesLeft(), 4 - headerBytesRead);
        pesBuffer.readBytes(headerScratch.getData(), headerBytesRead, bytesToRead);
        headerBytesRead += bytesToRead;
        if (headerBytesRead < 4) {
            // We haven't read the whole header yet.
            return;
        }
        headerScratch.setPosition(0);
        // The four bytes are read as one big-endian int.
        if (!header.parse(headerScratch.readInt())) {
            // We have read 4 bytes, but they don't form a header. Start reading a new header.
            headerBytesRead = 0;
            state = STATE_FINDING_HEADER;
            return;
        }

        frameSize = header.frameSize;
        if (!formatSent) {
            // Computed once, from the first valid header only. E.g. 1152 samples at 44100 Hz:
            // 1,152,000,000 / 44100 = 26122 us after integer division.
            frameDurationUs = 1000000L * header.samplesPerFrame / header.sampleRate;
            Format format =
                    new Format.Builder()
                            .setId(trackId)
                            .setSampleMimeType((String) header.mimeType)
                            .setMaxInputSize(4096)
                            .setChannelCount(header.channels)
                            .setSampleRate(header.sampleRate)
                            .setLanguage(language)
                            .setRoleFlags(roleFlags)
                            .build();
            output.format(format);
            formatSent = true;
        }

        headerScratch.setPosition(0);
        // The header is written as the start of the sample, so frameSize includes these 4 bytes.
        output.sampleData(headerScratch, 4, 0);
        state = STATE_READING_FRAME;
    }

    /**
     * Attempts to read the remaining frame data.
     * <p>
     * If a whole frame is read, {@link #state} is updated to {@link #STATE_FINDING_HEADER}. If more
     * data is required, all bytes from {@link ParsableByteArray#getPosition()} to
     * {@link ParsableByteArray#limit()} are consumed, and {@link #headerBytesRead} is updated for
     * the consumed bytes.
     *
     * @param pesBuffer The buffer to search from.
     */
    private void readFrameRemainder(ParsableByteArray pesBuffer) {
        // headerBytesRead now counts frame bytes written, header included. A 417-byte frame
        // therefore needs 413 more bytes after its header.
        int bytesToRead = Math.min(pesBuffer.bytesLeft(), frameSize - headerBytesRead);
        output.sampleData(pesBuffer, bytesToRead, 0);
        headerBytesRead += bytesToRead;
        if (headerBytesRead < frameSize) {
            // We haven't read the whole frame yet.
            return;
        }
        // Fails if setTimeUs() has not supplied a time.
        Assertions.checkState(timeUs != C.TIME_UNSET);
        output.sampleMetadata(
                timeUs, C.BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
        // Later frames are stamped by adding the duration taken from the first header.
        timeUs += frameDurationUs;
        headerBytesRead = 0;
        state = STATE_FINDING_HEADER;
    }
}
