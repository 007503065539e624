/*
 * Runnable that hands a view and two int offsets to one of two NativeMethodsHelper calls, chosen
 * by mode. This lets the call be posted to run later on a thread or queue.
 */
package unnamed;

import android.view.View;

import com.swmansion.reanimated.NativeMethodsHelper;

public final class NativeViewRunnable implements Runnable {
    public final View view;
    public final int offsetX;
    public final int offsetY;
    public final int mode;

    public NativeViewRunnable(View view, int offsetX, int offsetY, int mode) {
        this.mode = mode;
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        // Mode 0 calls a. Every other value calls b, with the same arguments.
        switch (this.mode) {
            case 0:
                int x = this.offsetX;
                int y = this.offsetY;
                NativeMethodsHelper.a(this.view, x, y);
                break;
            default:
                int xPos = this.offsetX;
                int yPos = this.offsetY;
                NativeMethodsHelper.b(this.view, xPos, yPos);
                break;
        }
    }
}
