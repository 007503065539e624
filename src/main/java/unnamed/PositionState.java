/*
 * Mutable holder for a position, playback speed and live offset, built either with sentinel values
 * or with all fields zero.
 */
package unnamed;

public final class PositionState {
   public long positionUs;
   public float playbackSpeed;
   public long liveOffsetUs;

   public PositionState() {
      // The sentinels are Long.MIN_VALUE + 1 for both times and the negative of Float.MAX_VALUE
      // for the speed.
      this.positionUs = -9223372036854775807L;
      this.playbackSpeed = -3.4028235E38F;
      this.liveOffsetUs = -9223372036854775807L;
   }

   // Leaves every field at zero.
   public PositionState(int ignored) {
   }
}
