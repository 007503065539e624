package com.bradania.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.VoIPCallResult;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.bradania.android.sdk.testserver.VoipPeer;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The VoIP test from BradaniaSDK.VoIPTest against the local SIP/RTP peer on 127.0.0.2 and the SDK's ports 50002/50001. */
@RunWith(RobolectricTestRunner.class)
public class VoIPTestTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private CompletableFuture<Object> outcome = new CompletableFuture<>();
    private final IVoIPTestListener listener = new IVoIPTestListener() {
        public void onResult(VoIPCallTaskResult result) { outcome.complete(result); }
        public void onFatalError(String message) { outcome.complete(message); }
    };
    private SpeedTestServer server;
    private VoipPeer peer;

    @Before
    public void setUp() throws Exception {
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        System.setProperty("bradania.sdk.voipHost", "127.0.0.2");
        peer = new VoipPeer("127.0.0.2", 50002, 50001);
        setHomeNetwork(true);
    }

    /** The active network: Wi-Fi at home (not roaming), or Robolectric's default one, which counts as roaming. */
    private void setHomeNetwork(boolean home) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (home) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        System.clearProperty("bradania.sdk.baseUrl");
        System.clearProperty("bradania.sdk.voipHost");
        peer.close();
        server.close();
    }

    /** Two 600 ms calls are set up, carry echoed RTP and are hung up; the counts reach the listener and /logc. */
    @Test
    public void callsToThePeerComplete() throws Exception {
        BradaniaSDK.VoIPTest.startTest(ctx, 600L, 2, 8000L, listener);
        VoIPCallTaskResult result = (VoIPCallTaskResult) outcome.get(20, TimeUnit.SECONDS);
        assertEquals(2, result.getCallSetupSuccessCount());
        assertEquals(2, result.getCallCompletionSuccessCount());
        assertEquals(PayloadType.G723_2, result.getTaskPayloadType());
        for (VoIPCallResult call : result.getCallResultList()) assertNull(call.getResultState());
        List<String> methods = peer.sipRequests.stream().map(line -> line.split(" ")[0]).toList();
        assertEquals(peer.sipRequests.toString(), List.of("INVITE", "ACK", "BYE", "INVITE", "ACK", "BYE"), methods);
        assertTrue(peer.sipRequests.get(0).startsWith("INVITE sip:127.0.0.2:50002 "));
        assertTrue(peer.rtpEchoed.get() > 0 && peer.rttAnswered.get() > 0);

        String log = server.logPosts.get("/logc").get(0);
        assertTrue(log.contains("id=VOIP-UI-TEST") && log.contains("|callSetupSuccessCount=2|callCompletionSuccessCount=2"));
    }

    /**
     * While roaming the test runs no call and ends in onFatalError. A silent peer: the one call is
     * never set up, and the listener still gets a result once the 500 ms SIP timeout has passed.
     */
    @Test
    public void roamingAndSilentPeer() throws Exception {
        setHomeNetwork(false);
        BradaniaSDK.VoIPTest.startTest(ctx, listener);
        assertEquals("Something went wrong. Result is empty.", outcome.get(10, TimeUnit.SECONDS));
        assertTrue(peer.sipRequests.isEmpty());

        setHomeNetwork(true);
        outcome = new CompletableFuture<>();
        peer.silent = true;
        long start = System.currentTimeMillis();
        BradaniaSDK.VoIPTest.startTest(ctx, "127.0.0.2", 300L, 1, 500L, PayloadType.G723_2, listener);
        VoIPCallTaskResult result = (VoIPCallTaskResult) outcome.get(10, TimeUnit.SECONDS);
        assertTrue(System.currentTimeMillis() - start < 5_000);
        assertEquals(0, result.getCallSetupSuccessCount());
        assertEquals(0, result.getCallCompletionSuccessCount());
        assertEquals(1, result.getCallResultList().size());
        assertEquals(1, peer.sipRequests.size());
    }
}
