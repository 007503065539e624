/*
 * GuardedRunnable whose work is chosen by kind: kind 0 runs the scheduler's held runnable, kind 1
 * pushes a view's measured size to the UI manager module, and other kinds flush a pending UI task.
 * The base class runs runGuarded, and the two constructors supply either a React context or a JS
 * exception handler to it.
 */
package unnamed;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.swmansion.worklets.AndroidUIScheduler;

public final class SchedulerRunnable extends GuardedRunnable {
    public final int kind;
    public final Object target;

    public SchedulerRunnable(Object obj, ReactContext reactContext, int i) {
        super(reactContext);
        this.kind = i;
        this.target = obj;
    }

    @Override // com.facebook.react.bridge.GuardedRunnable
    public final void runGuarded() {
        switch (this.kind) {
            case 0:
                ((AndroidUIScheduler) this.target).c.run();
                return;
            case 1:
                SizedView sizedView = (SizedView) this.target;
                // The module may be missing from the context; in that case the size update is
                // skipped.
                UIManagerModule nativeModule = SizedView.contextOf(sizedView).reactContext.getNativeModule(UIManagerModule.class);
                if (nativeModule != null) {
                    // Sends the view's id with its stored measured width and height.
                    nativeModule.updateNodeSize(sizedView.getId(), sizedView.measuredWidth, sizedView.measuredHeight);
                    return;
                }
                return;
            default:
                ((PendingUiTask) this.target).flush();
                return;
        }
    }

    /**
     * Always builds kind 0, passing the exception handler to the base instead of a React context.
     */
    public SchedulerRunnable(AndroidUIScheduler androidUIScheduler, JSExceptionHandler jSExceptionHandler) {
        super(jSExceptionHandler);
        this.kind = 0;
        this.target = androidUIScheduler;
    }
}
