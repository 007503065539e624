/*
 * Gesture handler for a text field. On touch down it clears the owner's active flag, forwards the
 * event to the field and records the down position. On release it requests input focus only if the
 * finger stayed within the platform touch slop. onTouchDown must run before onTouchUp, because the
 * distance is measured from the recorded downX and downY.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class EditTextGestureHandler implements NativeTouchHook {

    public final FocusAwareEditText editText;

    public final EditTextOwner owner;

    public float downX;

    public float downY;

    /**
     * The slop is stored squared so the distance test can compare squared lengths without a square
     * root. For example, a slop of 8 stores 64.
     */
    public final int touchSlopSquared;

    public EditTextGestureHandler(final EditTextOwner owner, final FocusAwareEditText editText) {
        SharedHelpers.checkParameterNotNull(editText, "editText");
        this.owner = owner;
        this.editText = editText;
        final int touchSlop = ViewConfiguration.get(editText.getContext()).getScaledTouchSlop();
        this.touchSlopSquared = touchSlop * touchSlop;
    }

    @Override
    public final boolean canStart() {
        return true;
    }

    @Override
    public final boolean shouldActivate(final MotionEvent event) {
        return true;
    }

    @Override
    public final boolean shouldCancelRoot() {
        return true;
    }

    @Override
    public final boolean shouldDelayTouches() {
        return false;
    }

    @Override
    public final Boolean shouldRecognizeWith(final HandlerContext handler) {
        SharedHelpers.checkParameterNotNull(handler, "handler");
        // Allows this handler to run alongside any handler whose state is above zero, except
        // EditTextOwner handlers.
        return handler.state > 0 && !(handler instanceof EditTextOwner);
    }

    @Override
    public final Boolean dispatchTouch(final View view, final MotionEvent event) {
        return view != null ? view.onTouchEvent(event) : null;
    }

    @Override
    public final void onTouchDown(final MotionEvent event) {
        this.owner.setActive(false);
        this.editText.onTouchEvent(event);
        this.downX = event.getX();
        this.downY = event.getY();
    }

    @Override
    public final void onTouchUp(final MotionEvent event) {
        // Focus the field only when the finger stayed within the touch slop.
        final float dx = event.getX() - this.downX;
        // For example, down at x 10 and up at x 13 gives dx 3 and dxSquared 9.
        final float dxSquared = (event.getX() - this.downX) * dx;
        final float dy = event.getY() - this.downY;
        // FloatOps.subMulAdd combines the vertical offset with dxSquared, and the result is
        // compared against the squared slop. A result equal to the squared slop does not focus the
        // field.
        if (FloatOps.subMulAdd(event.getY(), this.downY, dy, dxSquared) < this.touchSlopSquared) {
            this.editText.requestInputFocus();
        }
    }
}
