/*
 * Static pass-throughs to View's window-insets calls: dispatching insets down a view tree, letting
 * one view apply them, and asking for a new insets pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {
    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        // reads the field so that its class is initialized first
        int level = InsetsConfig.level;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
