// Stand-in for a DNS resolver (8.8.8.8, 1.1.1.1, the network's own): a real UDP server on a loopback
// address, port 53, that answers A queries with the address a test hands it and counts the queries.
package com.norrebex.gamebooster.testserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on {@code address}:53 (any 127.x.y.z, so several responders run side by side; port 53
 * needs root or a low net.ipv4.ip_unprivileged_port_start). Each query gets a response that echoes
 * its id and question and carries one IN A record for the question's name pointing at
 * {@code answer}. With {@code answer} null the responder reads queries and never answers, like a
 * resolver that is down behind a firewall.
 */
public final class DnsResponder implements AutoCloseable {
    private final DatagramSocket socket;
    private final byte[] answer;
    private final AtomicInteger queries = new AtomicInteger();
    private final Thread thread;

    public DnsResponder(String address, String answer) throws IOException {
        this.answer = answer != null ? InetAddress.getByName(answer).getAddress() : null;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(address), 53));
        thread = new Thread(this::serve, "DnsResponder " + address);
        thread.setDaemon(true);
        thread.start();
    }

    /** How many queries arrived so far. */
    public int queries() {
        return queries.get();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket query = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(query);
            } catch (IOException e) {
                return;
            }
            queries.incrementAndGet();
            if (answer == null || query.getLength() < 12) continue;
            byte[] response = respond(buffer, query.getLength());
            try {
                socket.send(new DatagramPacket(response, response.length, query.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    // Header with QR and RA set and one answer; the question as asked; an A record whose owner
    // points (0xC00C) at the question's name.
    private byte[] respond(byte[] q, int length) {
        int end = 12;
        while (end < length && q[end] != 0) end += (q[end] & 0xff) + 1;
        end += 5; // root label, type, class
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(q[0]);
        out.write(q[1]);
        out.write(0x81 | (q[2] & 0x01));
        out.write(0x80);
        out.write(new byte[] {0, 1, 0, 1, 0, 0, 0, 0}, 0, 8);
        out.write(q, 12, Math.min(end, length) - 12);
        out.write(new byte[] {(byte) 0xc0, 0x0c, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4}, 0, 12);
        out.write(answer, 0, 4);
        return out.toByteArray();
    }

    @Override
    public void close() {
        socket.close();
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
