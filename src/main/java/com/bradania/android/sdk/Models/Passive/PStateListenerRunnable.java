/*
 * Runs on its own thread to give PState a looper. It prepares the looper, publishes it in PState's
 * shared slot, registers the listeners, then blocks in the loop until that looper is quit.
 */
package com.bradania.android.sdk.Models.Passive;

import android.os.Looper;

public final class PStateListenerRunnable implements Runnable {
    public final PState pState;
    public final boolean hasReadPhoneStatePermission;

    public PStateListenerRunnable(PState pState, boolean hasReadPhoneStatePermission) {
        super();
        this.pState = pState;
        this.hasReadPhoneStatePermission = hasReadPhoneStatePermission;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // Publishing the looper here lets another thread quit it later, which ends Looper.loop
        // below.
        pState.listenersLooperForPState[0] = Looper.myLooper();
        pState._registerListenersForPState(this.hasReadPhoneStatePermission);
        Looper.loop();
    }
}
