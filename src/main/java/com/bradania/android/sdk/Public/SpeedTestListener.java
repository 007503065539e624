package com.bradania.android.sdk.Public;

/**
 * Receives the progress of a speed test on the main thread. Speeds are in Mbps and transferred
 * amounts in MB; progress is a percent of the configured stage time.
 */
public interface SpeedTestListener {
    void onTestStarted();

    void onFindingBestServerStarted();

    void onPingStarted();

    void onPingFinished(int ping, int jitter);

    void onDownloadTestStarted();

    void onDownloadTestProgress(int progress, double speedMbs, double transferredMb);

    void onDownloadTestFinished(double speedMbs);

    void onUploadTestStarted();

    void onUploadTestProgress(int progress, double speedMbs, double transferredMb);

    void onUploadTestFinished(double speedMbs);

    void onTestFinished(SpeedTestResult speedTestResult);

    void onTestInterrupted(String message);

    void onTestWarning(String message);

    void onTestFatalError(String message);

    void onFetchServerFailed(Integer errorCode);

    /**
     * Receives the result of SpeedTest.getBestServer on the main thread: the server with the
     * lowest ping, or null when no server list could be read.
     */
    interface GetBestServer {
        void onResult(Server server);
    }
}
