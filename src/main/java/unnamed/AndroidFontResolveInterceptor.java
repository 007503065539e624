/*
 * Wraps one integer weight adjustment as a value object for Compose font resolution; equality,
 * hash and text form all come from that single field, so two instances with the same adjustment
 * compare equal and hash alike.
 */
package unnamed;

import androidx.compose.ui.text.font.PlatformResolveInterceptor;

public final class AndroidFontResolveInterceptor implements PlatformResolveInterceptor {
   /**
    * This is the only state: equals, hashCode and toString read nothing else.
    */
   public final int fontWeightAdjustment;

   public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
      super();
      this.fontWeightAdjustment = fontWeightAdjustment;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (!(other instanceof AndroidFontResolveInterceptor)) {
            return false;
         }

         AndroidFontResolveInterceptor interceptor = (AndroidFontResolveInterceptor) other;
         // Other types were already rejected above, so only the adjustment decides here; for
         // example, 300 against 300 gives true and 300 against 0 gives false.
         return this.fontWeightAdjustment == interceptor.fontWeightAdjustment ? equal : false;
      } else {
         return equal;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.fontWeightAdjustment);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
      builder.append(this.fontWeightAdjustment);
      builder.append(')');
      return builder.toString();
   }
}
