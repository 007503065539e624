package unnamed;

import android.content.Context;
import android.content.Intent;

import com.norrebex.gamebooster.SoftrouterService;

/** Asks the VPN route service to stop, from outside the service. */
public final class SoftrouterControl {
    private SoftrouterControl() {
    }

    public static void stopRouterService(Context context) {
        // A null context is ignored. The stop request is sent through startService with the STOP
        // action.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SoftrouterService.class);
        intent.setAction("com.norrebex.gamebooster.STOP");
        context.startService(intent);
    }
}
