package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver PassiveWorker keeps (kind 5, target the worker) and unregisters when its run ends
 * or it is stopped. Nothing in the tree registers it for a broadcast, so no receive behaviour is
 * known and onReceive does nothing.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
