/*
 * Reads lines from a file stream through its own 8 KB byte buffer, splitting at '\n' and removing
 * a '\r' just before it. Only the charset equal to TextCharsets.SUPPORTED is accepted. readLine
 * and close both lock on the stream, so they never overlap, and once close has nulled the buffer,
 * readLine throws IOException. A line is returned only when its '\n' is reached; reaching end of
 * input first throws EOFException.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final InputStream stream;
    public final Charset charset;

    /**
     * Null marks the reader as closed.
     */
    public byte[] buffer;
    /**
     * The unread bytes are buffer[pos, end); pos ≥ end means the buffer has to be refilled.
     */
    public int pos;
    public int end;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if (inputStream == null || charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(TextCharsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] buf = this.buffer;
            if (buf != null) {
                // A refill happens only when nothing is buffered, so a read returning -1 here
                // means no bytes are pending.
                if (this.pos >= this.end) {
                    int read = this.stream.read(buf, 0, buf.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;
                    } else {
                        throw new EOFException();
                    }
                }
                int i = this.pos;
                while (true) {
                    int limit = this.end;
                    // Example: with "ab\r\ncd\n" buffered, the first call returns "ab" and leaves
                    // pos at 4; the next call returns "cd".
                    if (i != limit) {
                        if (this.buffer[i] == '\n') {
                            int start = this.pos;
                            int lineEnd = i;
                            // a '\r' directly before the '\n' is not part of the line
                            if (i != start) {
                                int before = i - 1;
                                if (this.buffer[before] == '\r') {
                                    lineEnd = before;
                                }
                            }
                            String line = new String(this.buffer, start, lineEnd - start, this.charset.name());
                            // Skips past the '\n', so the next call starts at the following line.
                            this.pos = i + 1;
                            return line;
                        }
                        i++;
                    } else {
                        // The line continues past the buffered bytes, so they are gathered in a
                        // LineOutputBuffer that starts with 80 bytes of room beyond what is
                        // pending.
                        LineOutputBuffer out = new LineOutputBuffer(this, (limit - this.pos) + 80);
                        while (true) {
                            out.write(this.buffer, this.pos, this.end - this.pos);
                            // Setting end to -1 before the read makes pos ≥ end hold, so if the
                            // read throws, the bytes already copied are not read again later.
                            this.end = -1;
                            InputStream inputStream = this.stream;
                            byte[] refill = this.buffer;
                            int read = inputStream.read(refill, 0, refill.length);
                            if (read != -1) {
                                this.pos = 0;
                                this.end = read;
                                // Searches only the newly read bytes, since everything before them
                                // is already in out.
                                for (int j = 0; j != this.end; j++) {
                                    if (this.buffer[j] == '\n') {
                                        int start = this.pos;
                                        if (j != start) {
                                            out.write(this.buffer, start, j - start);
                                        }
                                        this.pos = j + 1;
                                        return out.toString();
                                    }
                                }
                            } else {
                                throw new EOFException();
                            }
                        }
                    }
                }
            } else {
                throw new IOException("LineReader is closed");
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // A second close finds the buffer null and does nothing, so the stream is closed only
            // once.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }
}
