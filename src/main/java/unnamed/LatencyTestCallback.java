package unnamed;

import com.bradania.android.sdk.Public.EDebug;

/**
 * Hands the end of an Akamai UDP or TCP task to its test: a finished run is reported
 * (submitTestResult: POST /loga, else a "logA" row), a failed one stops the test with an error.
 */
public final class LatencyTestCallback {
    public final AkamaiLatencyTest test;

    public LatencyTestCallback(AkamaiLatencyTest test) {
        this.test = test;
    }

    public void onTestFinished(TestConfig result) {
        AkamaiLatencyTest.submitTestResult(test, result);
    }

    public void onTestFailed(String message) {
        EDebug.l("AkamaiTest::task failed: " + message);
        test.stop(true);
    }
}
