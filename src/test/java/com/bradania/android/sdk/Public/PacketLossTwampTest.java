package com.bradania.android.sdk.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradania.android.sdk.testserver.TwampReflector;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TWAMP-like UDP probe test (PacketLossTwamp.runTest) against the local reflector. */
@RunWith(RobolectricTestRunner.class)
public class PacketLossTwampTest {
    private TwampReflector reflector;
    private String params;

    @Before
    public void start() throws Exception {
        reflector = new TwampReflector();
        reflector.delayMs = 5;
        params = "host=127.0.0.1|port=" + reflector.port + "|packetCount=10|interval=20";
    }

    @After
    public void stop() {
        reflector.close();
    }

    /** Ten numbered 44-byte datagrams go out, all echoes come back, and the round trips hold the path's delay. */
    @Test
    public void measuresTheEchoes() {
        String result = PacketLossTwamp.runTest(params);

        assertEquals(10, reflector.received.size());
        for (int i = 0; i < 10; i++) {
            byte[] datagram = reflector.received.get(i);
            assertEquals(44, datagram.length);
            assertTrue(new String(datagram, StandardCharsets.US_ASCII).startsWith(String.format("TWAMPv1|%03d|", i)));
        }
        assertTrue(result, result.startsWith("|PacketsSend=10|PacketLoss=0.0|PacketLossCount=0|RTT="));
        assertTrue(result, result.contains("|OutOfOrderCount=0|MinSequential=10|MaxSequential=10|"));
        assertTrue(PacketLossTwamp.lastResult.ping >= 5);
        assertEquals(10, PacketLossTwamp.lastResult.pingSamples.size());
    }

    /** Two lost echoes are loss, not reordering, and split the sequence into runs of 3 and 5. */
    @Test
    public void lostEchoesCountAsLoss() {
        reflector.drop.add(3);
        reflector.drop.add(4);
        String result = PacketLossTwamp.runTest(params);

        assertTrue(result, result.startsWith("|PacketsSend=10|PacketLoss=20.0|PacketLossCount=2|"));
        assertTrue(result, result.contains("|OutOfOrderCount=0|MinSequential=3|MaxSequential=5|"));
        assertTrue(result, result.endsWith("|PacketDiscard=20.0"));
        assertEquals(0, PacketLossTwamp.lastResult.outOfOrder);
    }

    /** A silent reflector, a bad number and no parameters all give "|ERROR"; a run without echoes leaves no result. */
    @Test
    public void silenceOrBadParamsGiveError() {
        reflector.silent = true;
        assertEquals("|ERROR", PacketLossTwamp.runTest(params));
        assertEquals(10, reflector.received.size());
        assertNull(PacketLossTwamp.lastResult);

        assertEquals("|ERROR", PacketLossTwamp.runTest("host=127.0.0.1|port=abc"));
        assertEquals("|ERROR", PacketLossTwamp.runTest(null));
    }
}
