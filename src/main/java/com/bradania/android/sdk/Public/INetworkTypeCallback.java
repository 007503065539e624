package com.bradania.android.sdk.Public;

/** Receives the current connection type from BradaniaSDK.getCurrentNetwork, e.g. "WIFI" or "LTE". */
public interface INetworkTypeCallback {
    void onComplete(String networkType);
}
