/*
 * Reverses the drawing operations list in place when enabled, so the last operation added is drawn
 * first. When disabled, the order is left unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ReversedDrawOrder extends DrawOrderBase {

    @Override
    public final void applyOrder(ArrayList drawingOperations) {
        Intrinsics.checkParameterNotNull(drawingOperations, "drawingOperations");
        if (!this.enabled) {
            return;
        }
        Collections.reverse(drawingOperations);
    }
}
