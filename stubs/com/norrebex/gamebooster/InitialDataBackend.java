// Stand-in for the back end that the native core loads its initial data from: only what norrebexLoad reads.
package com.norrebex.gamebooster;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves {@code GET /initial-data} on 127.0.0.1 with the document it was given (see
 * ShadowNativeCore's initial-data comment for its shape). {@link #holdAfter} makes it send that many
 * bytes, then wait until {@link #release}, so a load can be watched in progress and cancelled.
 * Counts the requests it answered. Set {@link #url} as the system property
 * {@value ShadowNativeCore#BACKEND}.
 */
public final class InitialDataBackend implements AutoCloseable {
    private final HttpServer server;
    private final byte[] document;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int holdAfter = -1;
    private final CountDownLatch released = new CountDownLatch(1);

    public InitialDataBackend(String document) throws IOException {
        this.document = document.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/initial-data", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Base URL to set as {@value ShadowNativeCore#BACKEND}. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** From now on, send only the first {@code bytes} of the document until {@link #release}. */
    public void holdAfter(int bytes) {
        holdAfter = bytes;
    }

    public void release() {
        released.countDown();
    }

    /** GET requests for the document so far. */
    public int requests() {
        return requests.get();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, document.length);
            OutputStream out = exchange.getResponseBody();
            int hold = holdAfter;
            if (hold >= 0 && hold < document.length) {
                out.write(document, 0, hold);
                out.flush();
                released.await(30, TimeUnit.SECONDS);
                out.write(document, hold, document.length - hold);
            } else {
                out.write(document);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        release();
        server.stop(0);
    }
}
