/*
 * Turns the platform's playback offload support level for a format and its attributes into an
 * AudioOffloadSupport value, with gapless support depending on the SDK level.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;

public abstract class OffloadConfigs {

    public static AudioOffloadSupport buildOffloadConfig(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean isSpeedChangeSupported) {
        // The platform method needs API 31 or later. It returns 0 for not supported, 1 for
        // supported and 2 for gapless supported.
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
        if (playbackOffloadSupport == 0) {
            return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        }
        AudioOffloadSupport.Builder builder = new AudioOffloadSupport.Builder();
        int i = Util.SDK_INT;
        boolean gaplessSupported = true;
        // Gapless offload only from SDK 33 on, and only when the platform reports 2, gapless offload
        // support.
        if (i <= 32 || playbackOffloadSupport != 2) {
            gaplessSupported = false;
        }
        // Every nonzero level marks the format supported. For example, level 1 on SDK 34 is
        // supported but not gapless, and level 2 on SDK 32 is also not gapless.
        builder.setIsFormatSupported(true);
        builder.setIsGaplessSupported(gaplessSupported);
        // The speed-change flag is passed through as the caller gives it.
        builder.setIsSpeedChangeSupported(isSpeedChangeSupported);
        return builder.build();
    }
}
