package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.io.IOException;

/**
 * Creates, configures and starts a codec for a configuration.
 */
public interface CodecAdapterFactory {
    AsyncCodecAdapter createCodec(MediaCodecAdapter.Configuration config) throws IOException;
}
