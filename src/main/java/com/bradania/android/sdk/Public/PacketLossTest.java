/*
 * Measures UDP packet loss against a server through static state. startTest resets the counters,
 * opens a socket, resolves the host and starts the sender and receiver threads. stopTest stops
 * them, and getPacketLoss reads the results. The counters and packetNumbers are public, and
 * nothing here increments them, so they hold whatever other code records between startTest and the
 * read.
 */
package com.bradania.android.sdk.Public;

import android.content.Context;

import com.bradania.android.sdk.Models.PacketLossResult;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.UUID;

import unnamed.PacketReceiverThread;
import unnamed.PacketSenderThread;

public class PacketLossTest {
    public static String testUUID;
    public static int packetClientSendCount = 0;
    public static int packetClientReceivedCount = 0;
    public static int packetServerReceivedCount = 0;
    public static int packetServerSendCount = 0;
    public static InetAddress serverAddress;
    public static DatagramSocket socket;
    public static Integer port;

    private static PacketSenderThread senderThread;
    private static PacketReceiverThread receiverThread;

    public static int maxPacketsCount = 250;
    private static String testServerUrl;
    public static ArrayList<Integer> packetNumbers = new ArrayList<>();


    public static PacketLossResult getPacketLoss() {
        // testServerUrl is set only by startTest, so calling this first throws
        // NullPointerException.
        if (testServerUrl.contains(cloudFlareServerUrl))
            return null;

        PacketLossResult plI = new PacketLossResult();
        plI.packetLossDL = getPacketLossDL();
        plI.packetLossUL = getPacketLossUL();

        if (plI.packetLossDL != null && plI.packetLossUL != null)
            plI.packetLoss = (plI.packetLossDL + plI.packetLossUL) / 2;

        int packetMissCount = 0;
        int expectedPacketNumber = 0;
        int currentSequential = 0;
        int maxSequential = 0;
        int minSequential = 0;

        // packetNumbers is walked in arrival order, so a late packet counts as a miss. Example:
        // [0,1,2,5,6] gives one miss at 5, which records the run of 3 as minSequential and
        // restarts the count at 0; maxSequential ends at 3.
        for (Integer packetNumber : packetNumbers) {
            if (packetNumber != expectedPacketNumber) {
                packetMissCount++;
                if (currentSequential > 1 && (currentSequential < minSequential || minSequential == 0)) {
                    minSequential = currentSequential;
                }
                expectedPacketNumber = packetNumber;
                currentSequential = 0;
            } else {
                currentSequential++;
            }
            expectedPacketNumber++;
            maxSequential = Math.max(currentSequential, maxSequential);
        }

        // Packets never received are subtracted from the misses. With 7 sent and the list above,
        // pl is 2, the misses drop to -1 and are clamped to 0, and packetDiscard is 2*100/7, about
        // 28.57.
        int pl = Math.abs(packetClientSendCount - packetNumbers.size());

        packetMissCount -= pl;

        if (packetMissCount < 0) {
            packetMissCount = 0;
        }
        plI.packetsOutOfOrder = packetMissCount;
        plI.maxSequential = maxSequential;
        plI.minSequential = minSequential;
        plI.packetDiscard = (((double) packetMissCount + pl) * 100) / packetClientSendCount;

        return plI;
    }

    public static Double getPacketLossDL() {
        if (packetClientReceivedCount == 0)
            return null;

        // Compares what the server sent with what the client got: 200 sent and 190 received gives
        // 5.0. A zero send count gives Infinity, which the over-100 check turns into null.
        double pl = ((double)Math.abs(packetServerSendCount - packetClientReceivedCount) * 100) / packetServerSendCount;

        return pl > 100 ? null : pl;
    }

    public static Double getPacketLossUL() {
        // Like the download side, this is gated on the client's received count, not the server's.
        if (packetClientReceivedCount == 0)
            return null;

        double pl = ((double)Math.abs(packetClientSendCount - packetServerReceivedCount) * 100) / packetClientSendCount;

        return pl > 100 ? null : pl;
    }

    public static void startTest(Context context, String server, Integer packetsCount, Integer portCount) {
        if (server == null)
            return;

        // These three change before the mirror check. A mirror server therefore still clears old
        // numbers and makes getPacketLoss return null, while the counters, socket and threads stay
        // as they were.
        packetNumbers.clear();
        maxPacketsCount = packetsCount;
        testServerUrl = server;
        if (server.contains(cloudFlareServerUrl))
            return;
        port = portCount;

        testUUID = UUID.randomUUID().toString();
        packetClientReceivedCount = 0;
        packetServerReceivedCount = 0;
        packetServerSendCount = 0;
        packetClientSendCount = 0;

        if (socket != null)
            socket.close();
        if (senderThread != null)
            senderThread.interrupt();
        if (receiverThread != null)
            receiverThread.interrupt();

        try {
            socket = new DatagramSocket();
            serverAddress = InetAddress.getByName(server);
            senderThread = new PacketSenderThread();
            senderThread.start();

            receiverThread = new PacketReceiverThread();
            receiverThread.start();
        } catch (Exception e) {
            EDebug.l(e.toString());
        }
    }


    public static void stopTest() {
        if (senderThread != null) {
            senderThread.interrupt();
            senderThread = null;
        }

        if (receiverThread != null) {
            receiverThread.interrupt();
            receiverThread = null;
        }

        if (socket != null) {
            // The references are nulled, so a second stopTest does nothing.
            socket.close();
            socket = null;
        }
    }

    private static final String cloudFlareServerUrl = "speed-mirror.example";
}
