package com.bradania.android.sdk.Public;

/**
 * Receives the progress of the Wi-Fi speed test on the main thread. Progress is a percent, speed
 * in Mbps and transferred amounts in MB.
 */
public interface WifiSpeedTestListener {
    void onTestStarted();

    void onPingStarted();

    void onPingFinished(int routerLatency);

    void onTestProgress(int progress, double speedMbs, double transferredMb);

    void onTestFinished(WifiSpeedTestResult result);

    /** The test was cancelled (code 4). */
    void onTestInterrupted(WifiSpeedTestError error);

    /** The test could not run or finish (codes 1 to 3). */
    void onTestFatalError(WifiSpeedTestError error);

    /** The test goes on but the Wi-Fi looks unstable, slow or congested (codes 5 to 7). */
    void onTestWarning(WifiSpeedTestError error);
}
