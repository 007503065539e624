package unnamed;

import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Runs on its own thread with a looper and registers a one-shot TelephonyStateListener that writes
 * one value into networkType[0] and then quits the looper. Kind 0 asks for the display-info
 * override network type (TelephonyDisplayInfo, API 30 and up); kind 1 for the network type of the
 * data connection.
 */
public final class TelephonyListenerHolder implements Runnable {
    public final TelephonyManager telephonyManager;
    public final Integer[] networkType;
    public final int kind;

    public TelephonyListenerHolder(TelephonyManager telephonyManager, Integer[] networkType, int kind) {
        this.telephonyManager = telephonyManager;
        this.networkType = networkType;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Looper.prepare();
        switch (this.kind) {
            case 0:
                // TelephonyStateListener kind 1 handles onDisplayInfoChanged.
                this.telephonyManager.listen(new TelephonyStateListener(this, 1), PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED);
                break;
            case 1:
                // TelephonyStateListener kind 2 handles onDataConnectionStateChanged(state, type).
                this.telephonyManager.listen(new TelephonyStateListener(this, 2), PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
                break;
            default:
                throw new IllegalStateException("TelephonyListenerHolder: no branch for kind " + this.kind);
        }
        Looper.loop();
    }
}
