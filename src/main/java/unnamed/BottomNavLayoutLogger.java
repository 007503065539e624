/*
 * Layout-change listener that formats a BottomNavigationView's new bounds as text; the old bounds
 * passed to it are ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class BottomNavLayoutLogger implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Width and height come from right minus left and bottom minus top: left 10, top 20, right
        // 110, bottom 70 yields "{10, 20} {100, 50}".
        String message = "BottomNavigationView layout changed {"
                + left + ", " + top + "} {"
                + (right - left) + ", "
                + (bottom - top) + "}";
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
