package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.android.sdk.testserver.FastComServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Netflix/fast.com probe test (SpeedTestRunner.runSpeedTest) against the local fast.com stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRunnerTest {
    private FastComServer server;

    @Before
    public void start() throws Exception {
        server = new FastComServer(1024 * 1024);
        System.setProperty("bradania.sdk.fastApiUrl", server.baseUrl);
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.fastApiUrl");
        server.close();
    }

    /** The target list is asked for with the token, all five targets are downloaded, and the report carries the bytes read. */
    @Test
    public void downloadsEveryListedTarget() {
        String report = SpeedTestRunner.runSpeedTest("token=abc|pingCount=1|downTime=5000|sampleInterval=100");

        assertEquals(List.of("abc"), server.tokens);
        assertEquals(5, server.downloadRequests.get());
        assertFalse(report, report.contains("RETRY"));
        assertTrue(report, report.contains("|dnsLookupStatus=success"));
        assertTrue(report, report.contains("|Ping="));
        assertTrue(report, report.contains("|BytesRead=" + 5 * 1024 * 1024));
        assertTrue(report, report.matches(".*\\|DownloadSpeed=[0-9.]+\\|.*\\|DownloadSamples=([0-9]+:)+$"));
    }

    /** No targets, an unreadable number and failing downloads each end in "|RETRY|ERROR=..", after what was measured. */
    @Test
    public void failuresAskForRetry() {
        server.targetCount = 0;
        assertEquals("|RETRY|ERROR=Empty server list", SpeedTestRunner.runSpeedTest("pingCount=1"));

        assertEquals("|RETRY|ERROR=For input string: \"x\"", SpeedTestRunner.runSpeedTest("pingCount=x"));
        assertEquals(1, server.tokens.size());

        server.targetCount = 2;
        server.downloadStatus = 503;
        String report = SpeedTestRunner.runSpeedTest("pingCount=1");
        assertTrue(report, report.startsWith("|dnsLookupStatus=success|Ping="));
        assertTrue(report, report.endsWith("|RETRY|ERROR=DownloadTest"));
        assertEquals(2, server.downloadRequests.get());
    }
}
