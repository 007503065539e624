/*
 * Window-insets controller: both constructors pass straight to the base class, isLightStatusBars
 * tests bit 8 of the controller's system-bar appearance, and applySystemBarsAppearance delegates
 * to InsetsControllerHelper.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerImpl30 extends WindowInsetsControllerBaseImpl {

    /**
     * Tests a single bit: an appearance of 24 (8 | 16) gives 24 & 8 = 8, which is true, while 16
     * gives 0, which is false.
     */
    @Override
    public final boolean isLightStatusBars() {
        // 8 == APPEARANCE_LIGHT_STATUS_BARS
        return (insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    public WindowInsetsControllerImpl30(Window window, ReferenceTracker insetsListener) {
        super(window, insetsListener);
    }

    public WindowInsetsControllerImpl30(WindowInsetsController insetsController,
                                        ReferenceTracker insetsListener) {
        super(insetsController, insetsListener);
    }

    @Override
    public final void applySystemBarsAppearance() {
        InsetsControllerHelper.applySystemBarsAppearance(insetsController);
    }
}
