/*
 * Captures a layout rectangle, orientation and saved-state bundle so the host's listener receives
 * onActivityLayout whenever this runnable runs.
 */
package unnamed;

import android.os.Bundle;

public final class LayoutRunnable implements Runnable {
    public final LayoutHostRef host;

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int orientation;
    public final Bundle state;

    public LayoutRunnable(LayoutHostRef host, int left, int top, int right, int bottom, int orientation, Bundle state) {
        this.host = host;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.orientation = orientation;
        this.state = state;
    }

    @Override
    public final void run() {
        // The listener is read from host when run executes, not at construction, so a listener
        // replaced in between gets the call.
        host.listener.onActivityLayout(left, top, right, bottom, orientation, state);
    }
}
