/*
 * Applies a loaded Typeface to the TypefaceTarget kept in a ValueHolder, unless cancelled has been
 * set. Each callback calls refresh(false) on the target only when applyTypeface returns true.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends AppHelpers {
   public boolean cancelled;
   public final Typeface typeface;
   public final ValueHolder holder;

   public FontLoadCallback(ValueHolder holder, Typeface typeface) {
      super();
      this.typeface = typeface;

      this.holder = holder;
   }

   /**
    * Ignores reason and applies the typeface given at construction, while setFontFamily applies
    * the one it receives.
    */
   @Override
   public final void setDecorationPadding(final int reason) {
      if (!this.cancelled) {
         TypefaceTarget holder = (TypefaceTarget)this.holder.value;
         if (holder.applyTypeface(this.typeface)) {
            holder.refresh(false);
         }

      }
   }

   @Override
   public final void setFontFamily(final Typeface typeface, final boolean fromCache) {
      if (!this.cancelled) {
         TypefaceTarget holder = (TypefaceTarget)this.holder.value;
         if (holder.applyTypeface(typeface)) {
            holder.refresh(false);
         }

      }
   }
}
