package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.WifiSpeedTestListener;

/**
 * Starts the Wi-Fi speed test (BradaniaSDK.WifiSpeedTest) and keeps the current tester and
 * listener, so interruptTest and setOnWifiSpeedTestListener reach a running test.
 */
public final class ModuleRefHolder {
    /** Test length used when no timeout is given, in seconds. */
    private static final int DEFAULT_TIMEOUT_SECONDS = 10;

    public static volatile WifiSpeedTester wifiTester;
    public static volatile WifiSpeedTestListener wifiListener;

    /**
     * Starts a test of timeout seconds (10 when null). abnormalSpeed, in Mbps, is the internet
     * speed the Wi-Fi is compared against (none when null); a speed test finished under 5 s
     * earlier replaces it. The transfer has no MB cap.
     */
    public static void start(Context context, Integer timeout, Double abnormalSpeed) {
        WifiSpeedTester tester = new WifiSpeedTester();
        tester.listener = wifiListener;
        tester.testDurationMs = (timeout != null ? timeout : DEFAULT_TIMEOUT_SECONDS) * 1000;
        tester.maxSpeedHint = abnormalSpeed != null ? abnormalSpeed.floatValue() : -1.0F;
        tester.maxTransferMb = -1.0D;
        wifiTester = tester;
        tester.startAsync(context);
    }
}
