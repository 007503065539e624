package unnamed;

/**
 * Small static helpers shared by unrelated classes.
 */
public final class BitUtils {
   private BitUtils() {}

   /**
    * A value type is stored as its kind plus one, so that 0 means no type (StyleAttributeValue:
    * 1 int, 2 float, 3 color, 4 color drawable, 5 string, 6 boolean, 7 dimension, 8 reference).
    * Returns the kind, so 1 gives 0 and 8 gives 7; 0 gives -1, which matches no kind.
    */
   public static int kindOf(int type) {
      return type - 1;
   }
}
