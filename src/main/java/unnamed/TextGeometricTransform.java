/*
 * Holds an immutable horizontal scale and skew for text, with a shared identity value; equality
 * and hash are based on both floats.
 */
package unnamed;

public final class TextGeometricTransform {
   /**
    * The shared no-op value: scale 1 and skew 0.
    */
   public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0F, 0.0F);
   public final float scaleX;
   public final float skewX;

   public TextGeometricTransform(float scaleX, float skewX) {
      super();
      this.scaleX = scaleX;
      this.skewX = skewX;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (!(other instanceof TextGeometricTransform)) {
            return false;
         }

         TextGeometricTransform transform = (TextGeometricTransform)other;
         // Uses Float.compare, so NaN matches NaN, and 0.0 does not match -0.0.
         if (Float.compare(this.scaleX, transform.scaleX) != 0) {
            return false;
         }

         if (Float.compare(this.skewX, transform.skewX) != 0) {
            return false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // The result is 31 times the hash of scaleX plus the hash of skewX; Float.hashCode agrees
      // with Float.compare equality, so the hash stays consistent with equals.
      return Float.hashCode(this.skewX) + Float.hashCode(this.scaleX) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TextGeometricTransform(scaleX=");
      builder.append(this.scaleX);
      builder.append(", skewX=");
      builder.append(this.skewX);
      builder.append(')');
      return builder.toString();
   }
}
