/*
 * Watchdog for PState that wakes about once a second. It resets signals when no signal-strength
 * change has been seen for 30 seconds. Once 30 seconds have passed since
 * generateNewStateTimestamp, it does one last reset and exits. However the loop ends (that exit,
 * an interrupt or an exception), the finally block stops the phone listener and quits the looper
 * that PStateListenerRunnable published.
 */
package com.bradania.android.sdk.Models.Passive;

import android.telephony.PhoneStateListener;

import com.bradania.android.sdk.Public.EDebug;

import unnamed.CommonUtils;

public final class SignalResetRunnable implements Runnable {
    public final PState pState;

    public SignalResetRunnable(PState pState) {
        super();
        this.pState = pState;
    }

    @Override
    public final void run() {
        try {
            while (!Thread.interrupted()) {
                CommonUtils.sleepQuietly(1000L);
                boolean resetsSignal = false;
                // For example, if the state was generated 31000 ms ago, both the reset and the
                // break below happen in this pass.
                if (System.currentTimeMillis() - pState.generateNewStateTimestamp >= 30000) {
                    resetsSignal = true;
                }

                if (resetsSignal || System.currentTimeMillis() - pState.signalStrengthsChangedTimestamp >= 30000) {
                    pState.resetSignals();
                }

                if (resetsSignal) {
                    break;
                }
            }
        } catch (Exception e) {
            EDebug.log(e);
        } finally {
            // Always stop listening and shut down the listener looper when leaving
            if (pState.telephonyManager != null && pState.pStateListener != null) {
                pState.telephonyManager.listen(pState.pStateListener, PhoneStateListener.LISTEN_NONE);
                pState.pStateListener = null;
                // Quitting the looper makes the listener thread's Looper.loop return. Setting
                // pStateListener to null first means a second pass through this block skips the
                // cleanup.
                pState.listenersLooperForPState[0].quit();
            }
        }
    }
}
