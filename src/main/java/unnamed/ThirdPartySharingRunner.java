/*
 * Lets the Adjust SDK apply an AdjustThirdPartySharing object once it hands over its
 * ActivityHandler. run picks the call by mode: mode 0 goes to ActivityHandler.H, and every other
 * value goes to AdjustInstance.b, both with the same sharing object and handler.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.IRunActivityHandler;

public final class ThirdPartySharingRunner implements IRunActivityHandler {
    /**
     * Fixed at construction, so each instance always takes the same branch in run.
     */
    public final int mode;
    public final AdjustThirdPartySharing sharing;

    public ThirdPartySharingRunner(AdjustThirdPartySharing sharing, int mode) {
        this.mode = mode;
        this.sharing = sharing;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        switch (mode) {
            case 0:
                ActivityHandler.H(sharing, activityHandler);
                break;
            default:
                AdjustInstance.b(sharing, activityHandler);
                break;
        }
    }
}
