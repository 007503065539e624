package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

import java.io.IOException;

/**
 * Reads from an ExtractorInput, exposes a SeekMap, and can be repositioned with seek.
 */
public interface PositionalReader {
   long read(ExtractorInput input) throws IOException;

   SeekMap getOutput();

   void seek(long position);
}
