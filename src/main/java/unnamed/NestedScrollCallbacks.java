/*
 * Declares the callbacks of a nested-scrolling parent, from start and accept through pre-scroll
 * and scroll to stop, each taking an int type argument.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
    void onStopNestedScroll(int type, View target);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);
}
