package unnamed;

import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Kind 9: runs on its own thread with a looper, publishes that looper in looper[0] so the caller
 * can quit it, and registers a one-shot service-state listener (TelephonyStateListener kind 3)
 * that writes 100 (NR in use), 101 (NR available) or Integer.MAX_VALUE into result[0].
 */
public final class SignalStrengthHolder implements Runnable {
    public final Looper[] looper;
    public final TelephonyManager telephonyManager;
    public final Integer[] result;
    /** Passed by the caller; the kind 9 branch does not read it. */
    public final boolean flag;
    public final int kind;

    public SignalStrengthHolder(Looper[] looper, TelephonyManager telephonyManager, Integer[] result, boolean flag, int kind) {
        this.looper = looper;
        this.telephonyManager = telephonyManager;
        this.result = result;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                Looper.prepare();
                this.looper[0] = Looper.myLooper();
                this.telephonyManager.listen(new TelephonyStateListener(this, 3), PhoneStateListener.LISTEN_SERVICE_STATE);
                Looper.loop();
                return;
            default:
                throw new IllegalStateException("SignalStrengthHolder: no branch for kind " + this.kind);
        }
    }
}
