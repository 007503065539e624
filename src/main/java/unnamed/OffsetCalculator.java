/*
 * Computes an offset by adding a clock reading and a measured value to the scope's size. The last
 * clock reading is kept so that an unspecified reading can fall back to it.
 */
package unnamed;

public final class OffsetCalculator implements OffsetSource {
   public final Clock clock;
   public final LongMeasureFunction measure;
   public long lastValue;

   public OffsetCalculator(LongMeasureFunction measure, Clock clock) {
      this.measure = measure;
      this.clock = clock;
      this.lastValue = 0L;
   }

   @Override
   public final long computeOffset(SizedScope scope, long offsetFlags, DirectionMode layoutDirection, long offsetOverride) {
      long current = this.clock.now();
      // An unspecified value falls back to the last known one
      if ((0x7fffffff7fffffffL & current) == 9205357640488583168L) {
         current = this.lastValue;
      }

      // The fallback is stored too, so lastValue always holds the most recent usable reading; it
      // is 0 before the first call.
      this.lastValue = current;
      long measured = this.measure.apply(offsetOverride, 0L, layoutDirection);
      return OffsetValue.add(OffsetValue.add(scope.getSize(), Checks.toOffsetValue(current)), measured);
   }
}
