/*
 * Removes one global parameter by name from the Adjust SDK's ActivityHandler when run: type 0
 * removes a callback parameter and any other type a partner parameter.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class ParameterRemovalTask implements IRunActivityHandler {
    public final int type;
    /**
     * Parameter name, passed unchanged.
     */
    public final String name;

    public ParameterRemovalTask(String str, int i) {
        this.type = i;
        this.name = str;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        switch (this.type) {
            case 0:
                activityHandler.removeGlobalCallbackParameterI(this.name);
                return;
            default:
                activityHandler.removeGlobalPartnerParameterI(this.name);
                return;
        }
    }
}
