/*
 * Insets listener whose kind picks one of three static helpers. Each helper gets the view and the
 * insets, and its returned insets are passed back as is. Kinds 0 and 1 select their own helpers,
 * and any other kind uses the last.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.facebook.react.views.view.WindowUtilKt;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public WindowInsetsListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.kind) {
            case 0:
                return com.ironsource.Ee.e(view, windowInsets);
            case 1:
                return TestSuiteActivity.j(view, windowInsets);
            default:
                return WindowUtilKt.a(view, windowInsets);
        }
    }
}
