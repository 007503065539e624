/*
 * Adapts one of two static ActivityHandler calls to the IRunActivityHandler callback; the mode
 * passed at construction picks which call runs.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class ActivityHandlerRunner implements IRunActivityHandler {
    public final int mode;

    public ActivityHandlerRunner(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run(ActivityHandler handler) {
        // Mode 0 selects K. Every other mode, negatives included, falls through to m.
        switch (this.mode) {
            case 0:
                ActivityHandler.K(handler);
                return;
            default:
                ActivityHandler.m(handler);
                return;
        }
    }
}
