package com.bradania.android.sdk.Public;

/** Outcome of a VoIP test; at most one of the two is called per test. */
public interface IVoIPTestListener {
    void onResult(VoIPCallTaskResult result);

    void onFatalError(String message);
}
