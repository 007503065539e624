/*
 * Runs a UDP round-trip test and reports it as a pipe-separated string and in the static
 * lastResult. A sender thread stamps each datagram with a sequence number and send time, and a
 * receiver thread derives round-trip times from the stamp each reply carries back. The calling
 * thread sleeps for the whole receive window, closes the window under the shared lock, then
 * computes loss, jitter, reordering, run lengths and RTT statistics.
 */
package com.bradania.android.sdk.Public;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import unnamed.UploadThread;
import unnamed.CommonUtils;

public class PacketLossTwamp {

    /**
     * params holds key=value pairs split on a literal pipe, such as
     * "host=h|port=2200|packetCount=20". Unknown keys are ignored and missing ones keep the
     * defaults below. A bad number or any other exception gives "|ERROR".
     */
    public static String runTest(String params) {
        try {
            String host = "";
            int port = 2112;
            int packetCount = 10;
            long interval = 50;
            for (String param : params.split(Pattern.quote("|"))) {
                if (param.startsWith("host=")) {
                    host = param.substring(5);
                } else if (param.startsWith("port=")) {
                    port = Integer.parseInt(param.substring(5));
                } else if (param.startsWith("packetCount=")) {
                    packetCount = Integer.parseInt(param.substring(12));
                } else if (param.startsWith("interval=")) {
                    interval = Long.parseLong(param.substring(9));
                }
            }
            // The length is fixed here because the string form has no key for it.
            int packageLenght = 44;
            return PacketLossTwamp.runTest(
                    host,
                    packetCount,
                    port,
                    interval,
                    packageLenght
            );
        }
        catch (Exception ex) {
            return "|ERROR";
        }
    }

    public static String runTest(String host,
                                 Integer packetCount,
                                 Integer port,
                                 Long interval,
                                 int packetLenght) {

        String output = "";
        DatagramSocket openSocket = null;
        try {
            // Cleared first, so lastResult stays null when this run fails or gets no replies.
            lastResult = null;
            long startTime = System.currentTimeMillis();
            // The window is 1 s plus the sending time: 10 packets at 50 ms give 1500 ms. Both the
            // receiver loop and the main sleep use it.
            long receiverTimeOut = 1 * 1000 + packetCount * interval;

            final AtomicInteger packetSendCount = new AtomicInteger();
            final AtomicInteger packetReceiveCount = new AtomicInteger();
            final ArrayList<Integer> packetNumbers = new ArrayList<>();
            final ArrayList<Long> rtts = new ArrayList<>();
            final AtomicBoolean resultsTaken = new AtomicBoolean();

            final InetAddress address = InetAddress.getByName(host);
            final DatagramSocket socket = new DatagramSocket();
            openSocket = socket;

            Thread senderThread = new Thread(() -> {
                for (int i = 0; i < packetCount; i++) {
                    // Each datagram is "TWAMPv1|NNN|millis|filler", with a three-digit sequence
                    // number and filler from generatePayload(packetLenght - 26). A failed send is
                    // logged, is not counted and skips the pause.
                    String message = "TWAMPv1|" + String.format("%03d", i) + "|" + System.currentTimeMillis() + "|" + UploadThread.generatePayload(packetLenght - 26);
                    byte[] sendData = message.getBytes();

                    DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, address, port);

                    try {
                        socket.send(sendPacket);
                        packetSendCount.getAndIncrement();

                        CommonUtils.sleepQuietly(interval);
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                }
            });
            senderThread.start();

            Thread receiverThread = new Thread(() -> {
                try {
                    // receive has no timeout, so the thread can stay blocked past the window.
                    // Closing the socket in finally makes receive throw, and the time check then
                    // ends the loop.
                    while ((System.currentTimeMillis() - startTime) < receiverTimeOut) {
                        byte[] receiveData = new byte[2048];
                        DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);

                        try {
                            socket.receive(receivePacket);
                            String line = new String(receiveData, 0, receivePacket.getLength());
                            String[] data = line.split("\\|");

                            // The reply must carry the send time in field 2 and the sequence
                            // number in field 1. Replies that fail to parse are dropped by the
                            // inner catch.
                            long rt = System.currentTimeMillis() - Long.parseLong(data[2]);

                            // record result
                            synchronized (rtts) {
                                // A sample counts only if its RTT is from 0 up to under 10 s and
                                // it arrives before resultsTaken is set under this same lock. That
                                // keeps the lists from changing while they are read.
                                if (rt >= 0 && rt < 10000 && !resultsTaken.get()) { // 10 sec
                                    packetReceiveCount.getAndIncrement();
                                    packetNumbers.add(Integer.parseInt(data[1]));
                                    rtts.add(rt);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            receiverThread.start();

            Thread.sleep(receiverTimeOut);
            synchronized (rtts) {
                resultsTaken.set(true);
            }

            if (packetReceiveCount.get() > 0) {
                output += "|PacketsSend=" + packetSendCount.get();

                // Loss is capped at 100: 10 sent and 8 received gives 20.0. Math.abs also counts
                // surplus replies as loss.
                Double packetLoss = Math.min(((double) Math.abs(packetSendCount.get() - packetReceiveCount.get()) * 100) / (double) packetSendCount.get(), 100);
                output += "|PacketLoss=" + packetLoss;

                int packetLossCount = Math.abs(packetSendCount.get() - packetReceiveCount.get());
                output += "|PacketLossCount=" + packetLossCount;

                // RTTs are joined in arrival order with a trailing colon, as in "12:15:".
                String rttL = "";
                for (Long en : rtts) {
                    rttL += en + ":";
                }
                output += "|RTT=" + rttL;
                int packetJitter = CommonUtils.averageDifferenceLong(rtts);
                output += "|Jitter=" + packetJitter;

                // get PacketMissCount and Loss Sequential
                int expectedPacketNumber = 0;
                int currentSequential = 0;
                int maxSequential = 0;
                int minSequential = 0;
                int packetMissCount = 0;

                // Unlike PacketLossTest, a run restarts at 1 and the last run is checked after the
                // loop. Example: [0,1,2,5,6] gives one miss and runs of 3 and 2, so MaxSequential
                // is 3 and MinSequential is 2. A run of 1 never sets the minimum.
                for (Integer packetNumber : packetNumbers) {
                    if (packetNumber != expectedPacketNumber) {
                        packetMissCount++;
                        if (currentSequential > 1) {
                            if (minSequential != 0) {
                                minSequential = Math.min(currentSequential, minSequential);
                            } else {
                                minSequential = currentSequential;
                            }
                        }
                        expectedPacketNumber = packetNumber;
                        currentSequential = 1;
                    } else {
                        currentSequential++;
                    }
                    expectedPacketNumber++;
                    maxSequential = Math.max(currentSequential, maxSequential);
                }

                if (currentSequential > 1) {
                    if (minSequential != 0) {
                        minSequential = Math.min(currentSequential, minSequential);
                    } else {
                        minSequential = currentSequential;
                    }
                }

                // Misses include packets never received, so those are subtracted. With 7 sent and
                // the list above, 1 miss minus 2 lost gives -1, which is clamped to 0.
                int outOfOrderCount = packetMissCount - packetLossCount;

                if (outOfOrderCount < 0) {
                    outOfOrderCount = 0;
                }

                output += "|OutOfOrderCount=" + outOfOrderCount;
                output += "|MinSequential=" + minSequential;
                output += "|MaxSequential=" + maxSequential;

                // min max get
                long min = rtts.get(0);
                long max = rtts.get(0);
                long sum = 0;

                for (Long value : rtts) {
                    sum += value;
                    if (value < min) {
                        min = value;
                    }
                    if (value > max) {
                        max = value;
                    }
                }

                double average = (double) sum / rtts.size();

                output += "|min=" + min;
                output += "|max=" + max;
                output += "|avg=" + CommonUtils.formatTwoDecimals(average);

                // Adds reordered and lost packets over packets sent: (0 + 2) * 100 / 7 is about
                // 28.57.
                double packetDiscard = (((double) outOfOrderCount + packetLossCount) * 100) / packetSendCount.get();
                output += "|PacketDiscard=" + packetDiscard;

                lastResult = new Result();
                lastResult.jitter = packetJitter;
                lastResult.packetLoss = packetLoss;
                lastResult.packetDiscard = packetDiscard;
                lastResult.outOfOrder = outOfOrderCount;
                // Ping is the smallest RTT in ms, truncated to int.
                lastResult.ping = (int) min;
                lastResult.pingSamples = new ArrayList<>();
                lastResult.pingSamples.addAll(rtts);
            } else {
                output = "|ERROR";
            }
        } catch (Exception e) {
            EDebug.l(e.toString());
        } finally {
            // Closing here also frees a receiver still blocked in receive.
            if (openSocket != null) {
                openSocket.close();
            }
        }

        return output;
    }

    /**
     * Filled only by a run that got replies. pingSamples copies the RTT list in arrival order.
     */
    public static class Result {
        public int ping; // ms
        public double packetLoss;
        public double packetDiscard;
        public int outOfOrder;
        public int jitter; // ms
        public List<Long> pingSamples;
    }

    public static Result lastResult;
}
