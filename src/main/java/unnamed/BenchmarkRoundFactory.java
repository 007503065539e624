package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one DNS benchmark round. Every server gets one A query for the check host over UDP port 53,
 * all sent at once, and the time from its query to a verified answer is its latency.
 * timeoutSeconds bounds the whole round; a server without a verified answer by then fails.
 */
public final class BenchmarkRoundFactory {
    public final int timeoutSeconds;

    public BenchmarkRoundFactory(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Returns one result per server, in the order of servers. Throws only when the round itself
     * cannot be set up (the selector cannot be opened); a server that cannot be reached fails on
     * its own while the others still run.
     */
    public ArrayList<ResolverResult> runRound(List servers) throws IOException {
        int count = servers.size();
        ResolverResult[] outcomes = new ResolverResult[count];
        DatagramChannel[] channels = new DatagramChannel[count];
        int[] ids = new int[count];
        long[] sentAt = new long[count];
        SecureRandom random = new SecureRandom();
        Selector selector = Selector.open();
        try {
            int waiting = 0;
            for (int index = 0; index < count; index++) {
                String server = (String) servers.get(index);
                String host = DnsAddressParser.normalizeAddress(server);
                if (host == null) {
                    outcomes[index] = new ResolverResult(server, false, null);
                    continue;
                }
                try {
                    // host is an IP literal, so this does no lookup.
                    InetAddress address = InetAddress.getByName(host);
                    DatagramChannel channel = DatagramChannel.open();
                    channels[index] = channel;
                    channel.configureBlocking(false);
                    // Connected, so only datagrams from this server reach its channel.
                    channel.connect(new InetSocketAddress(address, 53));
                    ids[index] = random.nextInt(0x10000);
                    byte[] query = DnsWireFormat.buildDnsQuery(ids[index]);
                    channel.register(selector, SelectionKey.OP_READ, index);
                    sentAt[index] = System.nanoTime();
                    channel.write(ByteBuffer.wrap(query));
                    waiting++;
                } catch (IOException e) {
                    // For example an IPv6 server on a network without IPv6.
                    outcomes[index] = new ResolverResult(server, false, null);
                }
            }
            long deadline = System.nanoTime() + timeoutSeconds * 1_000_000_000L;
            // 512 bytes is the classic DNS-over-UDP limit; a longer answer is cut and then fails
            // verification.
            ByteBuffer buffer = ByteBuffer.allocate(512);
            while (waiting > 0) {
                long remainingMs = (deadline - System.nanoTime()) / 1_000_000L;
                if (remainingMs <= 0) {
                    break;
                }
                selector.select(remainingMs);
                Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    keys.remove();
                    int index = (Integer) key.attachment();
                    String server = (String) servers.get(index);
                    long receivedAt = 0L;
                    int verdict;
                    try {
                        buffer.clear();
                        if (channels[index].receive(buffer) == null) {
                            continue;
                        }
                        receivedAt = System.nanoTime();
                        verdict = DnsWireFormat.verifyDnsResponse(buffer.position(), buffer.array(), ids[index]);
                    } catch (IOException e) {
                        // For example ICMP port unreachable, reported on the connected channel.
                        verdict = 3;
                    }
                    // 2 is an answer to some other query id: the server's own answer may still
                    // come.
                    if (verdict == 2) {
                        continue;
                    }
                    key.cancel();
                    waiting--;
                    if (verdict == 1) {
                        outcomes[index] = new ResolverResult(server, true, (receivedAt - sentAt[index]) / 1_000_000.0);
                    } else {
                        outcomes[index] = new ResolverResult(server, false, null);
                    }
                }
            }
        } finally {
            for (DatagramChannel channel : channels) {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            selector.close();
        }
        ArrayList<ResolverResult> results = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            ResolverResult outcome = outcomes[index];
            // No verified answer before the deadline.
            results.add(outcome != null ? outcome : new ResolverResult((String) servers.get(index), false, null));
        }
        return results;
    }
}
