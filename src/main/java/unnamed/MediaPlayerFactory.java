/*
 * Contract for building an rY0 player from a MediaItem and for deriving a variant with a uX
 * listener. The skip-silence and audio-attribute settings do nothing unless an implementation
 * overrides them.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public interface MediaPlayerFactory {
    rY0 createPlayer(MediaItem mediaItem);

    MediaPlayerFactory withListener(uX listener);

    default void setSkipSilence(boolean enabled) {
    }

    default void setAudioAttributes(PP attributes) {
    }
}
