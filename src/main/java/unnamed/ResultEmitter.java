package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's connectivity receiver. PassiveMeasurementsService keeps one (kind 3) in
 * connectivityReceiver and unregisters it when collection ends; SdkRuntime holds the process-wide
 * one. Nothing in the tree registers it for a broadcast, so no receive behaviour is known and
 * onReceive does nothing.
 */
public final class ResultEmitter extends BroadcastReceiver {
    /** Which receiver this is; 3 is the passive service's connectivity receiver. */
    public final int kind;

    public ResultEmitter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
