/*
 * Scans an encoded image byte by byte with a small state machine: check the 0xFF 0xD8 start bytes,
 * hunt for 0xFF, read the marker type, then either continue or read a two-byte length and skip
 * that segment. Only SOS (0xDA) and EOI (0xD9) markers are counted. All progress lives in fields,
 * so parsing resumes across calls: parseInput opens a fresh stream on the image, skips the bytes
 * already consumed (position), and hands off to parseStream. parseStream returns true when this
 * call counted a new marker and parsing has not ended. State 6 is terminal: the header was bad or
 * bytes followed an EOI.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class JpegStreamParser {
    public final ByteArrayPoolBackend byteArrayPool;

    /**
     * Bytes consumed from the start of the image, including skipped segment payloads; parseInput
     * skips exactly this many bytes before resuming.
     */
    public int position;
    public int lastByte;
    /**
     * Set on EOI; if any further byte is then read, parsing ends in state 6 and returns false.
     */
    public boolean endOfImagePending;

    /**
     * Number of SOS and EOI markers seen so far.
     */
    public int markerCount;
    /**
     * Offset of the 0xFF that opened the latest counted marker, updated only from the second
     * counted marker on.
     */
    public int lastMarkerPosition;
    /**
     * Kept at markerCount - 1 after each counted marker; parseStream compares it with its value on
     * entry to detect progress.
     */
    public int previousMarkerCount;

    /**
     * 0 = expect 0xFF, 1 = expect 0xD8, 2 = scanning for 0xFF, 3 = marker type, 4 = length high
     * byte, 5 = length low byte and skip, 6 = finished.
     */
    public int state;

    public JpegStreamParser(ByteArrayPoolBackend byteArrayPoolBackend) {
        // Calling getClass() throws NullPointerException on a null pool, so a null pool is
        // rejected at construction time.
        byteArrayPoolBackend.getClass();
        byteArrayPool = byteArrayPoolBackend;
        position = 0;
        lastByte = 0;
        markerCount = 0;
        lastMarkerPosition = 0;
        previousMarkerCount = 0;
        state = 0;
    }

    public boolean parseStream(PooledBufferedStream stream) {
        // Snapshot for the final return: a marker counted during this call changes
        // previousMarkerCount.
        int startPreviousMarkerCount = previousMarkerCount;

        try {
            while (true) {
                if (state == 6) {
                    break;
                }

                int currentByte = stream.read();
                // End of the available data: the loop exits but keeps its state, so a later call
                // with more bytes resumes from here.
                if (currentByte == -1) {
                    break;
                }
                
                // position is incremented before the byte is handled, so after reading the marker
                // type it is the 0xFF index plus 2. For example, 0xFF at index 100 and 0xDA at 101
                // give position 102 and a marker position of 100.
                position++;
                
                // Any byte after an EOI ends parsing for good, and this call reports no progress.
                if (endOfImagePending) {
                    state = 6;
                    endOfImagePending = false;
                    return false;
                }

                switch (state) {
                    case 0:
                        // Expecting 0xFF as the first byte
                        if (currentByte == 0xFF) {
                            state = 1;
                        } else {
                            state = 6;
                        }
                        lastByte = currentByte;
                        break;
                    case 1:
                        // Expecting 0xD8 as the second byte
                        if (currentByte == 0xD8) {
                            state = 2;
                        } else {
                            state = 6;
                        }
                        lastByte = currentByte;
                        break;
                    case 2:
                        // Looking for a new marker (0xFF) in the byte stream
                        if (currentByte == 0xFF) {
                            state = 3;
                        }
                        lastByte = currentByte;
                        break;
                    case 3:
                        // Previous byte was 0xFF; this byte is the marker type
                        if (currentByte == 0xFF) {
                            state = 3;
                        } else if (currentByte == 0x00) {
                            state = 2;
                        } else if (currentByte == 0xD9) {  // EOI (end of image)
                            endOfImagePending = true;
                            int markerPosition = position - 2;
                            if (markerCount > 0) {
                                lastMarkerPosition = markerPosition;
                            }

                            markerCount++;
                            previousMarkerCount = markerCount - 1;
                            state = 2;
                        } else {
                            // SOS is counted, then falls through to state 4 like any segment with
                            // a length field; the scan data after its header is then searched byte
                            // by byte in state 2.
                            if (currentByte == 0xDA) {  // SOS (start of scan)
                                int markerPosition = position - 2;
                                if (markerCount > 0) {
                                    lastMarkerPosition = markerPosition;
                                }

                                markerCount++;
                                previousMarkerCount = markerCount - 1;
                            }

                            // 0x01, the 0xD0 to 0xD7 range (208 to 215) and 0xD8 carry no length
                            // field, so scanning resumes; every other marker is followed by a
                            // two-byte length.
                            if (currentByte == 0x01 || currentByte >= 208 && currentByte <= 215 || currentByte == 0xD9 || currentByte == 0xD8) {
                                state = 2;
                            } else {
                                state = 4;
                            }
                        }
                        lastByte = currentByte;
                        break;
                    case 4:
                        state = 5;
                        lastByte = currentByte;
                        break;
                    case 5:
                        // The length is big-endian and includes its own two bytes, so subtracting
                        // 2 gives the payload. For example, a high byte of 0x00 and a low byte of
                        // 0x10 mean 16 - 2 = 14 bytes to skip, and position advances by 14.
                        int segmentLength = (lastByte << 8) + currentByte - 2;
                        FreqReader.skip(stream, segmentLength);
                        position += segmentLength;
                        state = 2;
                        lastByte = currentByte;
                        break;
                    default:
                        // States 0 to 5 are all handled above, so reaching this branch means the
                        // state field holds an unexpected value, which is reported through
                        // checkState(false).
                        StateChecks.checkState(false);
                        lastByte = currentByte;
                }
            }
        } catch (IOException e) {
            // IOException is rethrown through AppUtils.propagate instead of being returned as a
            // failure value.
            throw AppUtils.propagate(e);
        }

        // True only if parsing has not ended and at least one SOS or EOI was counted in this call.
        return state != 6 && previousMarkerCount != startPreviousMarkerCount;
    }

    public boolean parseInput(EncodedImageData image) {
        // Nothing to do once parsing has ended, or when the image has no bytes beyond those
        // already consumed.
        if (state == 6 || image.getSize() <= position) {
            return false;
        }
        
        // Reads through a 16 KiB buffer taken from the pool; the pool is passed along with the
        // buffer so the stream can hand it back.
        PooledBufferedStream stream = new PooledBufferedStream(
                Objects.requireNonNull(image.getInputStream()),
                byteArrayPool.get(16 * 1024),
                byteArrayPool);
        try {
            // Each call starts from the beginning of a new stream, so skipping position bytes puts
            // the parser back where the last call stopped.
            FreqReader.skip(stream, position);
            return parseStream(stream);
        } catch (IOException e) {
            throw AppUtils.propagate(e);
        } finally {
            // Closed in finally so the stream and its pooled buffer are released on both success
            // and failure.
            StreamCloser.closeQuietly(stream);
        }
    }
}
