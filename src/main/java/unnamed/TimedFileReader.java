/*
 * Reads a file in caller-sized chunks, each returned as Base64 text, and keeps a deadline in epoch
 * milliseconds. The constructor and each read set that deadline 30 seconds ahead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class TimedFileReader {
    public final FileInputStream stream;
    /**
     * Epoch-millisecond time that this class refreshes but never checks.
     */
    public long deadline;

    public TimedFileReader(String str) throws FileNotFoundException {
        this.stream = new FileInputStream(str);
        this.deadline = System.currentTimeMillis() + 30000L;
    }

    // Each read pushes the deadline 30 seconds ahead.
    public final String readBase64Chunk(int i) throws IOException {
        long jCurrentTimeMillis = System.currentTimeMillis() + 30000L;
        this.deadline = jCurrentTimeMillis;
        // read may fill fewer than i bytes; only the count actually read is encoded. For example,
        // i=3 with 3 bytes read gives 4 Base64 characters.
        byte[] bArr = new byte[i];
        // Flag 0 is Base64.DEFAULT, which wraps long output into lines.
        String string = Base64.encodeToString(bArr, 0, this.stream.read(bArr), 0);
        Intrinsics.checkNotNullExpressionValue(string, "encodeToString(...)");
        return string;
    }
}
