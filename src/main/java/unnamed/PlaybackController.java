/*
 * Minimal playback contract: start, pause, and seek to a position given in milliseconds.
 */
package unnamed;

public interface PlaybackController {
   void play();

   void pause();

   void seek(long positionMs);
}
