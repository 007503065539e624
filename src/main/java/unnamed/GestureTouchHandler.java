/*
 * Gesture handler owned by a RootHelper. When a touch arrives in state 0 it begins, unless the
 * owner's intercept flag is set and another handler in the coordinator is in state 4. It ends on
 * MotionEvent action 1 (up) or 10 (hover exit). Canceling sets the intercept flag again and sends
 * a synthetic cancel event to the root view when that view listens for native gestures. Both
 * gesture callbacks route the first event through processTouchEvent.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class GestureTouchHandler extends TouchGestureBase {
    public final RootHelper owner;

    public GestureTouchHandler(RootHelper owner, int direction) {
        super();
        this.owner = owner;
        // The direction argument is stored as the inherited tag.
        this.tag = direction;
    }

    public final void processTouchEvent(MotionEvent motionEvent) {
        if (state == 0) {
            RootHelper rootHelper = owner;
            // Begin only when no other handler is already active (state 4)
            boolean otherHandlerActive = false;
            // Other handlers are scanned only while the intercept flag is set; otherwise the
            // handler begins at once.
            if (rootHelper.shouldIntercept) {
                GestureCoordinator coordinator = this.coordinator;
                if (coordinator != null) {
                    ArrayList handlers = coordinator.handlers;
                    if (handlers == null || !handlers.isEmpty()) {
                        Iterator it = handlers.iterator();
                        while (it.hasNext()) {
                            if (((TouchGestureBase) it.next()).state == 4) {
                                otherHandlerActive = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (!otherHandlerActive) {
                begin();
                // Clearing the flag makes later starts skip the scan until sendCancelEvent sets it
                // again.
                rootHelper.shouldIntercept = false;
            }
        }
        // The end check runs on every event, including the one that just began the gesture.
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 10) {
            end();
        }
    }

    @Override
    public final void sendCancelEvent() {
        RootHelper rootHelper = owner;
        // Set before dispatch, so the next begin checks the other handlers first.
        rootHelper.shouldIntercept = true;
        long uptimeMillis = SystemClock.uptimeMillis();
        // Action 3 is ACTION_CANCEL, built with zero coordinates and no meta state.
        MotionEvent motionEventObtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
        motionEventObtain.setAction(3);
        ViewGroup viewGroup = rootHelper.rootView;
        if (viewGroup instanceof NativeGestureListener) {
            ((NativeGestureListener) viewGroup).onChildStartedNativeGesture(viewGroup, motionEventObtain);
        }
        // Returns the obtained event to the pool, so it must not be used after this line.
        motionEventObtain.recycle();
    }

    @Override
    public final void onGestureStart(MotionEvent motionEvent, MotionEvent motionEvent2) {
        // The source event must be non-null even though only the first event is processed.
        SharedHelpers.checkParameterNotNull(motionEvent2, "sourceEvent");
        processTouchEvent(motionEvent);
    }

    @Override
    public final void onGestureEnd(MotionEvent motionEvent, MotionEvent motionEvent2) {
        SharedHelpers.checkParameterNotNull(motionEvent2, "sourceEvent");
        processTouchEvent(motionEvent);
    }
}
