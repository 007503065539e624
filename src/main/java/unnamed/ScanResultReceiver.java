package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Kind 2: the connection-issue report's receiver for SCAN_RESULTS; sets done[0] when the scan has
 * finished.
 */
public final class ScanResultReceiver extends BroadcastReceiver {
    public final boolean[] done;
    public final int kind;

    public ScanResultReceiver(boolean[] done, int kind) {
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2:
                this.done[0] = true;
                return;
            default:
                throw new IllegalStateException("ScanResultReceiver: no branch for kind " + this.kind);
        }
    }
}
