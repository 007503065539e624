/*
 * Touch listener whose mode decides how target is cast: a ListPopup for mode 0, a GestureDetector
 * for any other mode. In mode 0 it schedules the popup's resize runnable on touch down and cancels
 * it on touch up, always returning false so the event is not consumed. The other modes consume an
 * event only when a checked view's detector handles it.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

// mode 0: delays the popup resize while a touch starts inside it
// other modes: forwards touches to a gesture detector while the view is checked
public final class PopupTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public PopupTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0: {
                ListPopup listPopup = (ListPopup) obj;
                ResizeRunnable resizeRunnable = listPopup.resizeRunnable;
                Handler handler = listPopup.handler;
                // The action is compared with raw values: 0 is ACTION_DOWN and 1 is ACTION_UP.
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (action == 0) {
                    PopupWindow popupWindow = listPopup.popup;
                    // A down counts only while the popup is showing and the point lies within 0 to
                    // width-1 and 0 to height-1. For example, x = -1 or x = width falls outside,
                    // and nothing is posted.
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < listPopup.popup.getWidth() && y >= 0 && y < listPopup.popup.getHeight()) {
                        // The resize runs 250 ms after the down unless an up removes it first.
                        handler.postDelayed(resizeRunnable, 250L);
                        break;
                    }
                }
                if (action == 1) {
                    // An up removes any pending resize on this handler, whether or not the down
                    // was inside the popup.
                    handler.removeCallbacks(resizeRunnable);
                    break;
                }
                break;
            }
            default: {
                // The view must be Checkable. Because of short-circuiting, an unchecked view never
                // reaches the detector.
                return ((Checkable) view).isChecked() && ((GestureDetector) obj).onTouchEvent(event);
            }
        }
        return false;
    }
}
