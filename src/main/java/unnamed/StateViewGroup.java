/*
 * Abstract ViewGroup base holding four float position fields, which it never writes itself, and an
 * r02 object set through setStateWrapper.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public abstract class StateViewGroup extends ViewGroup {
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public r02 stateWrapper;

    public StateViewGroup(Context context) {
        super(context);
    }

    public final void setStateWrapper(r02 stateWrapper) {
        this.stateWrapper = stateWrapper;
    }
}
