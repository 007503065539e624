package unnamed;

import java.io.IOException;

/**
 * Reads from an ExtractorInput, exposes a TimelineState, and can be repositioned with seek.
 */
public interface PositionalReader {
   long read(ExtractorInput input) throws IOException;

   TimelineState getOutput();

   void seek(long position);
}
