/*
 * Maps each fraction to itself, so the output equals the input, NaN included.
 */
package unnamed;

public final class IdentityFloatMapper implements FloatMapping {
   @Override
   public final float map(float fraction) {
      return fraction;
   }
}
