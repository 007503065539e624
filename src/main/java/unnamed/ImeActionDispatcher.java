/*
 * Turns an IME action code into one of a fixed set of accepted codes, or -1 for anything else, and
 * hands it to ViewTagRegistry.perform with the stored view. For example type 6 passes through as
 * 6, while type 5 becomes -1.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ImeActionDispatcher implements ImeActionHandler {
   public final int action;
   public final View view;

   public ImeActionDispatcher(View view, int action) {
      this.action = action;
      this.view = view;
   }

   @Override
   public final void onImeAction(int type) {
      int code;
      switch(this.action) {
         case 0:
            // Known codes pass through unchanged; any other becomes -1.
            switch(type) {
               case 0:
               case 1:
               case 3:
               case 6:
               case 9:
               case 13:
               case 16:
               case 17:
               case 21:
               case 22:
               case 23:
               case 26:
               case 27:
                  code = type;
                  break;
               default:
                  code = -1;
            }

            ViewTagRegistry.perform(code, this.view);
            return;
         // Non-zero actions use the same mapping but cast the view to AndroidComposeView, which
         // throws ClassCastException for any other view type.
         default:
            switch(type) {
               case 0:
               case 1:
               case 3:
               case 6:
               case 9:
               case 13:
               case 16:
               case 17:
               case 21:
               case 22:
               case 23:
               case 26:
               case 27:
                  code = type;
                  break;
               default:
                  code = -1;
            }

            ViewTagRegistry.perform(code, (AndroidComposeView)this.view);
            return;
      }
   }
}
