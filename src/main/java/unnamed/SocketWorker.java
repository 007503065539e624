/*
 * Runs one half of a TCP round-trip test on a shared TcpTestTask. In mode 0 it reads reply packets
 * and stamps the matching PingSample with the size and receive time. In any other mode it sends
 * numbered packets at a fixed interval until the test duration ends. Both threads use the task's
 * socket, streams, samples array and counters without locking. Each packet is an 8-byte
 * little-endian header (an int sequence, a two-byte type and a short payload length) followed by
 * the payload. When a send fails, the sender reconnects and starts a new receiver on the new
 * socket.
 */
package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SocketWorker extends Thread {
    /**
     * 0 makes run act as the receiver; any other value makes it act as the sender.
     */
    public final int mode;

    public final TcpTestTask socketClient;

    public SocketWorker(TcpTestTask tcpTestTask, int mode) {
        this.mode = mode;
        this.socketClient = tcpTestTask;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Captured once at start. A reconnect replaces the task's socket and starts a new
                // receiver, while this thread keeps reading from its own reference.
                Socket receiverSocket = this.socketClient.socket;
                try {
                    EDebug.l("ReceiverThread working...");
                    InputStream inputStream = receiverSocket.getInputStream();
                    this.socketClient.inputStream = inputStream;
                    // Starts at 1024 bytes and is replaced only when a payload is larger; later,
                    // smaller packets reuse the larger array.
                    byte[] buffArray = new byte[1024];
                    int read = 0;
                    int maxSequence = 0;
                    while (this.socketClient.running) {
                        // 8-byte header: sequence (int), type (short), payload length (short)
                        for (int offset = 0; offset < 8; offset += read) {
                            // read may return fewer bytes than requested, so offset advances by
                            // read until all 8 bytes arrive or the stream ends with -1.
                            read = inputStream.read(buffArray, offset, 8 - offset);
                            if (read == -1) {
                                break;
                            }
                        }
                        // End of stream in either read loop leaves the receive loop, so a closed
                        // connection stops this thread.
                        if (read == -1) {
                            break;
                        }
                        // Wrapping from offset 0 reads the header just filled; the byte order must
                        // be set before the first get.
                        ByteBuffer header = ByteBuffer.wrap(buffArray);
                        header.order(ByteOrder.LITTLE_ENDIAN);
                        int sequence = header.getInt();
                        short type = header.getShort();
                        // As a short, the length is at most 32767; a negative value skips the
                        // payload loop, because the test 0 < length is false.
                        short length = header.getShort();
                        if (length > buffArray.length) {
                            buffArray = new byte[length];
                        }
                        for (int offset = 0; offset < length; offset += read) {
                            read = inputStream.read(buffArray, offset, length - offset);
                            if (read == -1) {
                                break;
                            }
                        }
                        if (read == -1) {
                            break;
                        }
                        // Taken after the payload has been fully read, so the recorded time
                        // includes reading the payload.
                        long nanoTime = System.nanoTime();
                        // Rejects any packet whose type is not 16718 or whose sequence falls
                        // outside samples; with 100 slots, sequence 100 or -1 counts as invalid.
                        if (type != 16718 || sequence < 0 || sequence >= this.socketClient.samples.length) {
                            this.socketClient.invalidPackets++;
                        } else {
                            PingSample pingSample = this.socketClient.samples[sequence];
                            // A null slot means the sender never recorded this sequence.
                            if (pingSample != null) {
                                pingSample.size = length;
                                pingSample.receivedNanos = nanoTime;
                                this.socketClient.samples[sequence] = pingSample;
                                // If 5 arrives and then 3, the 3 counts as out of order and
                                // maxSequence stays 5; a repeated 5 is not counted, because the
                                // comparison is strict.
                                if (maxSequence > sequence) {
                                    this.socketClient.outOfOrderPackets++;
                                } else {
                                    maxSequence = sequence;
                                }
                            } else {
                                this.socketClient.invalidPackets++;
                            }
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e.getMessage());
                    try {
                        // Only an exception closes the socket here; leaving the loop because
                        // running turned false or the stream ended leaves the socket open.
                        if (receiverSocket != null) {
                            receiverSocket.close();
                        }
                    } catch (Exception closeError) {
                        EDebug.l(closeError.getMessage());
                    }
                }
                EDebug.l("ReceiverThread stopped");
                break;
            default:
                EDebug.l("SenderThread working...");
                try {
                    // One buffer is reused for every packet: 8 header bytes plus payloadSize
                    // payload bytes, which stay zero.
                    ByteBuffer buffer = ByteBuffer.allocate(this.socketClient.payloadSize + 8);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // Bytes 4-5 hold the fixed type bytes and bytes 6-7 hold the payload length;
                    // only bytes 0-3 change from one packet to the next.
                    buffer.position(4);
                    buffer.put(new byte[]{78, 81});
                    buffer.position(6);
                    buffer.putShort(this.socketClient.payloadSize);
                    this.socketClient.outputStream = this.socketClient.socket.getOutputStream();
                    // Converts the duration to milliseconds; a 10-second test started at time t
                    // ends at t + 10000.
                    long endTime = System.currentTimeMillis() + (this.socketClient.durationSeconds * 1000);
                    int sequence = 0;
                    // sequence is incremented before the bound check, so slot 0 is never used;
                    // with 100 slots, sequences 1 to 99 are sent.
                    while (System.currentTimeMillis() < endTime && (sequence = sequence + 1) < this.socketClient.samples.length) {
                        try {
                            // Rewinds so the new sequence overwrites bytes 0-3 while the rest of
                            // the header is kept.
                            buffer.position(0);
                            buffer.putInt(sequence);
                            PingSample pingSample = new PingSample();
                            // The sample is stored before the write so that a fast reply finds a
                            // non-null slot; sentNanos uses the same clock as the receiver's
                            // nanoTime.
                            pingSample.sentMillis = System.currentTimeMillis();
                            pingSample.sentNanos = System.nanoTime();
                            this.socketClient.samples[sequence] = pingSample;
                            this.socketClient.outputStream.write(buffer.array());
                        } catch (Exception e) {
                            // keep reconnecting until a socket is open or the test time is over
                            do {
                                EDebug.l("@ TCP ERROR: " + e.getMessage());
                                // Every attempt, including the first, increments errorCount and
                                // discards the current socket before a new one is tried.
                                this.socketClient.errorCount++;
                                closeQuietly(this.socketClient.socket);
                                this.socketClient.socket = null;
                                try {
                                    EDebug.l("Reconnecting...");
                                    this.socketClient.socket = new Socket();
                                    if (this.socketClient.tcpNoDelay != null) {
                                        this.socketClient.socket.setTcpNoDelay(this.socketClient.tcpNoDelay.booleanValue());
                                    }
                                    // SO_LINGER on with a zero timeout makes close reset the
                                    // connection at once instead of waiting for unsent data.
                                    this.socketClient.socket.setSoLinger(true, 0);
                                    // The same timeout bounds both the connect and each blocking
                                    // read on the new socket.
                                    this.socketClient.socket.setSoTimeout(this.socketClient.timeout);
                                    this.socketClient.socket.connect(new InetSocketAddress(this.socketClient.host, this.socketClient.port), this.socketClient.timeout);
                                    this.socketClient.outputStream = this.socketClient.socket.getOutputStream();
                                    this.socketClient.inputStream = this.socketClient.socket.getInputStream();
                                    // The new receiver reads from the socket just opened; an
                                    // earlier receiver keeps its reference to the old socket.
                                    SocketWorker socketWorker = new SocketWorker(this.socketClient, 0);
                                    socketWorker.start();
                                    // Polls every 100 ms until the receiver thread reports alive
                                    // before sending resumes.
                                    while (!socketWorker.isAlive()) {
                                        EDebug.l("Waiting for ReceiverThread...");
                                        CommonUtils.sleepQuietly(100L);
                                    }
                                    EDebug.l("Reconnecting...done");
                                } catch (UnknownHostException hostError) {
                                    EDebug.l(hostError);
                                    // An unknown host waits one timeout before the next attempt;
                                    // other connect errors retry at once.
                                    CommonUtils.sleepQuietly(this.socketClient.timeout);
                                    closeQuietly(this.socketClient.socket);
                                    this.socketClient.socket = null;
                                } catch (Exception connectError) {
                                    EDebug.l(connectError);
                                    closeQuietly(this.socketClient.socket);
                                    this.socketClient.socket = null;
                                }
                            } while (this.socketClient.socket == null && System.currentTimeMillis() < endTime);
                        }
                        // The pacing sleep runs after every iteration, including one that ended in
                        // a reconnect.
                        CommonUtils.sleepQuietly(this.socketClient.sendInterval);
                    }
                    // A final wait of one timeout gives late replies time to arrive before the
                    // sender returns.
                    CommonUtils.sleepQuietly(this.socketClient.timeout);
                } catch (Exception e) {
                    EDebug.l(e);
                }
                break;
        }
    }

    /**
     * Null-tolerant close that logs failures instead of throwing, so cleanup does not abort a
     * reconnect attempt.
     */
    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception closeError) {
            EDebug.l(closeError.getMessage());
        }
    }
}
