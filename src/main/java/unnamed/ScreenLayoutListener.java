/*
 * On each layout change of the view it listens to, fetches the current screen from the source and
 * passes it to the passive-mode state after marking layout ready. The eight bound arguments are
 * not used.
 */
package unnamed;

import android.view.View;

public final class ScreenLayoutListener implements View.OnLayoutChangeListener {
    public final PassiveModeState target;
    public final ScreenOwner screenSource;

    public ScreenLayoutListener(PassiveModeState mode, ScreenOwner source) {
        this.target = mode;
        this.screenSource = source;
    }

    @Override
    public final void onLayoutChange(View view, int v1, int v2, int v3, int v4, int v5, int v6,
                                     int v7, int v8) {
        ScreenItem s = this.screenSource.getScreen();
        PassiveModeState pm = this.target;
        SharedHelpers.checkParameterNotNull(s, "screen");
        // layoutReady is set before onScreenChanged, so the state already counts layout as done
        // when it handles the screen.
        pm.layoutReady = true;
        pm.onScreenChanged(s);
    }
}
