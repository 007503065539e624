/*
 * Exposes two font values as constants copied from FontValue when the class is initialized.
 */
package unnamed;

public abstract class FontConstants {
   public static final FontValue PRIMARY = FontValue.PRIMARY;
   public static final FontValue SECONDARY;

   static {
      SECONDARY = FontValue.SECONDARY;
   }
}
