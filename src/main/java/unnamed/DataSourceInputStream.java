/*
 * Adapts a media3 DataSource to java.io.InputStream: the source is opened with the stored DataSpec
 * on the first read, and each read forwards to DataSource.read. The opened and closed flags make
 * opening and closing each happen at most once, and any read after close fails the state check.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public boolean opened = false;
    public boolean closed = false;
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final byte[] singleByte;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByte = new byte[1];
    }

    /**
     * opened is set only after open returns, so an open that throws is tried again on the next
     * read.
     */
    public final void ensureOpened() throws IOException {
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public final void close() throws IOException {
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    @Override
    public final int read() throws IOException {
        // Reuses one shared byte buffer; masking with 0xff maps the signed byte to 0..255, so a
        // 0xFF byte reads as 255 and cannot be confused with the -1 end marker.
        byte[] buffer = this.singleByte;
        return read(buffer, 0, buffer.length) == -1 ? -1 : buffer[0] & 0xff;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        Assertions.checkState(!closed);
        ensureOpened();
        int read = dataSource.read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }
        return read;
    }
}
