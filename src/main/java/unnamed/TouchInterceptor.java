package unnamed;

import android.view.ViewParent;

public final class TouchInterceptor implements ParentInterceptor {
   public volatile int activeId = -1;
   public ViewParent parentView;

   /**
    * Releases the previous parent's disallow flag before claiming the new parent; a null parent
    * only releases.
    */
   public final void setDisallowIntercept(int id, ViewParent parent) {
      this.activeId = id;
      ViewParent previous = this.parentView;
      if (previous != null) {
         previous.requestDisallowInterceptTouchEvent(false);
      }

      this.parentView = null;
      if (parent != null) {
         parent.requestDisallowInterceptTouchEvent(true);
         this.parentView = parent;
      }

   }
}
