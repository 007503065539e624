package com.bradania.android.sdk.Public;

/**
 * A failure or warning of the Wi-Fi speed test. Codes as WifiSpeedTester uses them: 1 no traffic
 * measured, 2 not on Wi-Fi, 3 network error (with its message), 4 cancelled, 5 unstable Wi-Fi,
 * 6 slow Wi-Fi, 7 congested Wi-Fi.
 */
public class WifiSpeedTestError {
    public final int code;
    public final String message;

    public WifiSpeedTestError(int code) {
        this(code, null);
    }

    public WifiSpeedTestError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
