package com.bradania.android.sdk.Models.Passive;

import android.os.Looper;

/**
 * Registers phone-state listeners on its own looper thread, so their callbacks run here rather
 * than on the caller's thread.
 */
public final class PStateListenerRunnable implements Runnable {
    public final PState pState;
    public final boolean registerListeners;

    public PStateListenerRunnable(PState pState, boolean registerListeners) {
        super();
        this.pState = pState;
        this.registerListeners = registerListeners;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // The looper is stored before registering so that SignalResetRunnable can quit this thread
        // later.
        pState.listenersLooperForPState[0] = Looper.myLooper();
        pState._registerListenersForPState(this.registerListeners);
        // Blocks until the stored looper is quit.
        Looper.loop();
    }
}
