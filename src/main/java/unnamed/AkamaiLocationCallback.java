package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.bradania.android.sdk.Public.EDebug;

/**
 * The Akamai latency test's location callback: AkamaiWorker schedules it on the location helper,
 * and the first location starts the UDP or TCP task that the input's protocol names (second is
 * the AkamaiLatencyTest, first the context). Moved out of SpeedTestHelper, whose other members
 * belong to unrelated libraries.
 */
public final class AkamaiLocationCallback implements LocationCallback3 {
    public Object first;
    public Object second;

    // AkamaiWorker passes the test, then the context; the flag is not read.
    public AkamaiLocationCallback(boolean swapped, Object second, Object first) {
        this.second = second;
        this.first = first;
    }

    @Override
    public void onError(String message) {
        EDebug.l("@ AkamaiTest::requestPeriodicLocation:onFailed(): " + message);
    }

    @Override
    public void onLocationChanged(Location location) {
        ((AkamaiLatencyTest) this.second).location = location;
        if (location == null) {
            EDebug.l("AkamaiTest::Can't get user location");
            ((AkamaiLatencyTest) this.second).stop(true);
            return;
        }
        EDebug.l("AkamaiTest::Got location");
        String protocol = ((Bundle) ((AkamaiLatencyTest) this.second).surface).getString("protocol");
        if (protocol == null) {
            ((AkamaiLatencyTest) this.second).stop(true);
            return;
        }
        if (protocol.contentEquals("UDP")) {
            AkamaiLatencyTest reporter = (AkamaiLatencyTest) this.second;
            Context context = (Context) this.first;
            EDebug.l("AkamaiTest::startUDPTest()");
            Bundle params = (Bundle) reporter.surface;
            LatencyTestCallback callback = new LatencyTestCallback(reporter);
            UdpTestTask task = new UdpTestTask();
            task.running = true;
            task.timeoutMs = 10000;
            task.sentPackets = 0;
            task.receivedPackets = 0;
            task.lostPackets = 0;
            task.listener = callback;
            if (params != null) {
                Context applicationContext = context.getApplicationContext();
                task.host = params.getString("host", "us-east-1.latency-probe.example");
                task.port = params.getInt("port", 9999);
                int testDuration = params.getInt("testDuration", 360);
                task.testDuration = testDuration;
                int sleepMs = task.sleepMs = params.getInt("sleep", 25);
                task.payloadLength = params.getShort("payloadLength", (short) 47);
                task.city = params.getString("city", "");
                int durationMs = testDuration * 1000;
                task.samples = new PingSample[durationMs / sleepMs + 100];
                params.putInt("pingCount", 10 + testDuration);
                params.putInt("pingDeadline", durationMs + 10000);
                task.probe = new PingProbe(applicationContext, params);
            }
            reporter.cache = task;
            task.start();
            AkamaiLatencyTest current = (AkamaiLatencyTest) this.second;
            TestRunnable runnable = new TestRunnable(6);
            Thread thread = new Thread(runnable);
            current.worker = thread;
            thread.start();
            return;
        }
        if (protocol.contentEquals("TCP")) {
            AkamaiLatencyTest reporter = (AkamaiLatencyTest) this.second;
            Context context = (Context) this.first;
            EDebug.l("AkamaiTest::startTCPTest()");
            Bundle params = (Bundle) reporter.surface;
            LatencyTestCallback callback = new LatencyTestCallback(reporter);
            TcpTestTask task = new TcpTestTask();
            task.running = true;
            task.timeoutMs = 10000;
            task.tcpNoDelay = null;
            task.sentPackets = 0;
            task.receivedPackets = 0;
            task.lostPackets = 0;
            task.listener = callback;
            if (params != null) {
                Context applicationContext = context.getApplicationContext();
                task.host = params.getString("host", "us-east-1.latency-probe.example");
                task.port = params.getInt("port", 9999);
                int testDuration = params.getInt("testDuration", 120);
                task.testDuration = testDuration;
                int sleepMs = task.sleepMs = params.getInt("sleep", 200);
                task.payloadLength = params.getShort("payloadLength", (short) 47);
                if (params.containsKey("tcpNoDelay")) {
                    task.tcpNoDelay = params.getBoolean("tcpNoDelay", true);
                }
                task.city = params.getString("city", "");
                int durationMs = testDuration * 1000;
                task.samples = new PingSample[durationMs / sleepMs + 100];
                params.putInt("pingCount", 10 + testDuration);
                params.putInt("pingDeadline", durationMs + 10000);
                task.probe = new PingProbe(applicationContext, params);
            }
            reporter.encoder = task;
            task.start();
            AkamaiLatencyTest current = (AkamaiLatencyTest) this.second;
            TestRunnable runnable = new TestRunnable(6);
            Thread thread = new Thread(runnable);
            current.worker = thread;
            thread.start();
            return;
        }
        EDebug.l("@ AkamaiTest::Wrong protocol! Exit!");
        ((AkamaiLatencyTest) this.second).stop(true);
    }
}
