package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

import androidx.media3.common.util.Util;

public abstract class OffloadConfigs {

    public static OffloadSupport buildOffloadConfig(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean isGaplessSupported) {
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
        // 0 is AudioManager.PLAYBACK_OFFLOAD_NOT_SUPPORTED.
        if (playbackOffloadSupport == 0) {
            return OffloadSupport.UNSUPPORTED;
        }
        OffloadSupportBuilder builder = new OffloadSupportBuilder();
        int i = Util.SDK_INT;
        boolean fullOffload = true;
        // Full offload only from SDK 33 on, and only when the platform reports 2, gapless offload
        // support. Otherwise only the format flag is set.
        if (i <= 32 || playbackOffloadSupport != 2) {
            fullOffload = false;
        }
        builder.formatSupported = true;
        builder.fullOffload = fullOffload;
        // Taken from the caller, not from the platform answer.
        builder.gaplessSupported = isGaplessSupported;
        return builder.build();
    }
}
