package com.bradania.android.sdk.Public;

/** Receives the current connection type from BradaniaSDK.getCurrentNetwork, "WIFI", or the mobile generation ("2G", "3G", "4G", "5G", "IWLAN", "?"), or "-" when unknown. */
public interface INetworkTypeCallback {
    void onComplete(String networkType);
}
