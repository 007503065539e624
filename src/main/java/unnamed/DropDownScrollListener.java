/*
 * Listens to scrolls on a drop-down list and, when the user starts a touch scroll, runs the
 * popup's resize task at once. Nothing happens on plain scroll position changes.
 */
package unnamed;

import android.widget.AbsListView;

public final class DropDownScrollListener implements AbsListView.OnScrollListener {
   public final DropDownPopup popup;

   public DropDownScrollListener(DropDownPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      DropDownPopup popup = this.popup;
      ResizePopupTask resizeTask = popup.resizeTask;
      // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL; input method mode 2 is
      // PopupWindow.INPUT_METHOD_NOT_NEEDED, in which case the resize is skipped.
      if (scrollState == 1) {
         if (popup.popupWindow.getInputMethodMode() == 2) {
            return;
         }

         if (popup.popupWindow.getContentView() != null) {
            // Removing the pending post first stops the task from running again later after this
            // direct run.
            popup.handler.removeCallbacks(resizeTask);
            resizeTask.run();
         }
      }

   }
}
