/*
 * On each touch event, finds the two tracked pointers by id and stores their midpoint as the focus
 * and the change in angle since the previous event as rotationDelta. Events that lack either
 * pointer only shift the timestamps.
 */
package unnamed;

import android.view.MotionEvent;

// Tracks the focus point and rotation change of a two-pointer gesture.
public final class RotationGestureDetector {

    public final GestureListener listener;

    public final int[] pointerIds = new int[2];

    public float focusX;
    public float focusY;

    public double rotationDelta;
    public double previousAngle;

    public long previousEventTime;
    public long eventTime;

    public boolean tracking;
    public boolean firstUpdate;

    public RotationGestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        // Timestamps shift on every call, even when the event is then skipped.
        previousEventTime = eventTime;
        eventTime = event.getEventTime();

        int pointerIndex0 = event.findPointerIndex(pointerIds[0]);
        int pointerIndex1 = event.findPointerIndex(pointerIds[1]);
        // findPointerIndex gives -1 when an id is missing from the event.
        if (pointerIndex0 == -1 || pointerIndex1 == -1) return;

        float x0 = event.getX(pointerIndex0);
        float y0 = event.getY(pointerIndex0);
        float x1 = event.getX(pointerIndex1);
        float y1 = event.getY(pointerIndex1);

        focusX = (x0 + x1) * 0.5f;
        focusY = (y0 + y1) * 0.5f;

        // Angle of the line from pointer 0 to pointer 1, negated so that with screen y growing
        // downward a counter-clockwise turn raises the angle.
        double currentAngle = -Math.atan2((double)(y1 - y0), (double)(x1 - x0));
        if (firstUpdate) {
            previousAngle = currentAngle;
            firstUpdate = false;
        }

        // The first update copies the current angle and so gives a delta of 0; a NaN previous
        // angle also gives 0.
        double delta = Double.isNaN(previousAngle) ? 0.0 : (previousAngle - currentAngle);
        rotationDelta = delta;
        previousAngle = currentAngle;

        // Example: previous 3.0 and current -3.0 give 6.0, cut by pi to about 2.86 here and by pi
        // again in the next step to about -0.28.
        if (rotationDelta > Math.PI) {
            rotationDelta -= Math.PI;
        } else if (rotationDelta < -Math.PI) {
            rotationDelta += Math.PI;
        }

        // Keep the delta within [-pi/2, pi/2].
        if (rotationDelta > Math.PI / 2) {
            rotationDelta -= Math.PI;
        } else if (rotationDelta < -Math.PI / 2) {
            rotationDelta += Math.PI;
        }
    }
}
