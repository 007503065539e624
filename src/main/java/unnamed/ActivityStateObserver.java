/*
 * Routes lifecycle events for one ComponentActivity according to the kind fixed at construction.
 * With kind 0, only ON_STOP has an effect: it cancels pending input events on the window's decor
 * view. Any other kind hands the source and event to ComponentActivity.c.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;

public final class ActivityStateObserver implements LifecycleStateObserver {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityStateObserver(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(EventArg source, EventType event) {
        int kind = this.kind;
        ComponentActivity componentActivity = this.activity;
        switch (kind) {
            case 0:
                int staticState = ComponentActivity.a;
                if (event == EventType.ON_STOP) {
                    Window window = componentActivity.getWindow();
                    // peekDecorView does not create the decor view, so this is null before the
                    // view exists; in that case the stop is ignored.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                ComponentActivity.c(componentActivity, source, event);
                return;
        }
    }
}
