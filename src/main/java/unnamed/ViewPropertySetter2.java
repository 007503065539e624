/*
 * Declares setters that apply swipe-to-dismiss, interpolator, offset, show-on-swipe-up and
 * text-input ID values to a given View.
 */
package unnamed;

import android.view.View;

public interface ViewPropertySetter2 extends bo2 {
   void setEnableSwipeToDismiss(View view, boolean value);

   void setInterpolator(View view, String value);

   void setOffset(View view, double value);

   void setShowOnSwipeUp(View view, boolean value);

   void setTextInputNativeID(View view, String value);
}
