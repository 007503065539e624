/*
 * Immutable value holding a duration, a time since the last report and a foreground flag, with
 * equals, hashCode and toString all built from those same three fields.
 */
package unnamed;

public final class DedupedTrackEvent implements TrackEvent {
   public final long durationMs;
   public final boolean inForeground;
   public final long sinceLastReportMs;

   /**
    * The two longs come first, in a different order than the fields are declared; swapping
    * durationMs and sinceLastReportMs still compiles.
    */
   public DedupedTrackEvent(long durationMs, long sinceLastReportMs, boolean inForeground) {
      this.durationMs = durationMs;
      this.sinceLastReportMs = sinceLastReportMs;
      this.inForeground = inForeground;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DedupedTrackEvent)) {
         return false;
      } else {
         DedupedTrackEvent event = (DedupedTrackEvent)other;
         if (this.durationMs != event.durationMs) {
            return false;
         } else if (this.sinceLastReportMs != event.sinceLastReportMs) {
            return false;
         } else {
            return this.inForeground == event.inForeground;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The usual multiply-by-31 combination, so equal events hash equally; e.g. 0, 0, true gives
      // (0*31+0)*31+1231 = 1231.
      return ((Long.hashCode(this.durationMs) * 31 + Long.hashCode(this.sinceLastReportMs)) * 31 + java.lang.Boolean.hashCode(this.inForeground));
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Deduped(durationMs=");
      builder.append(this.durationMs);
      builder.append(", sinceLastReportMs=");
      builder.append(this.sinceLastReportMs);
      builder.append(", inForeground=");
      builder.append(this.inForeground);
      builder.append(')');
      return builder.toString();
   }
}
