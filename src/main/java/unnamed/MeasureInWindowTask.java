/*
 * Measures a React view, finds the target tag for the touch point (touchX, touchY) within it,
 * measures that target, and reports the target's offset from the first view plus its size, in dip,
 * through the callback.
 */
package unnamed;

import com.facebook.react.bridge.Callback;
import com.facebook.react.uimanager.IllegalViewOperationException;

public final class MeasureInWindowTask implements Executable {
    public final UIManagerModule uiManager;
    public final int reactTag;
    public final float touchX;
    public final float touchY;
    public final Callback callback;

    public MeasureInWindowTask(UIManagerModule uiManager, int reactTag, float touchX, float touchY, Callback callback) {
        this.uiManager = uiManager;
        this.reactTag = reactTag;
        this.touchX = touchX;
        this.touchY = touchY;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        int resultTag;
        float resultX;
        float resultY;
        float resultWidth;
        float resultHeight;
        try {
            // measure writes into the shared measureResult array (x, y, width and height, as read
            // below), so the first view's x and y must be saved before the second measure
            // overwrites them.
            uiManager.nodeManager.measure(reactTag, uiManager.measureResult);
        } catch (IllegalViewOperationException exception) {
            // On either failed measure the callback is invoked with no arguments, which is the
            // failure signal the caller receives.
            this.callback.invoke();
            return;
        }
        resultX = uiManager.measureResult[0];
        resultY = uiManager.measureResult[1];
        resultTag = uiManager.nodeManager.findTargetTagForTouch(reactTag, touchX, touchY);
        try {
            uiManager.nodeManager.measure(resultTag, uiManager.measureResult);
        } catch (IllegalViewOperationException exception) {
            this.callback.invoke();
            return;
        }
        // position of the touched view relative to the measured view
        resultX = PixelConverter.toDip(uiManager.measureResult[0] - resultX);
        resultY = PixelConverter.toDip(uiManager.measureResult[1] - resultY);
        resultWidth = PixelConverter.toDip(uiManager.measureResult[2]);
        resultHeight = PixelConverter.toDip(uiManager.measureResult[3]);

        // Results go out as [tag, x, y, width, height]; e.g. a first view at x=100 px and a target
        // at x=150 px gives x = toDip(50).
        Object[] resultData = new Object[5];
        resultData[0] = resultTag;
        resultData[1] = resultX;
        resultData[2] = resultY;
        resultData[3] = resultWidth;
        resultData[4] = resultHeight;

        this.callback.invoke(resultData);
    }
}
