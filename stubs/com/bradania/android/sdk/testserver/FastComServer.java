// Stand-in for the fast.com speed-test API (api.fast.com/netflix/speedtest/v2) and the download targets it lists:
// a real HTTP server on 127.0.0.1 that answers the target list with urlCount targets on itself, serves each target
// the number of bytes the test hands it (or the error status it hands it), and records the list requests' tokens and the download requests.
package com.bradania.android.sdk.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Point the SDK at it with System.setProperty("bradania.sdk.fastApiUrl", server.baseUrl). A
 * targetCount of -1 lists as many targets as the request's urlCount asks for.
 */
public final class FastComServer implements AutoCloseable {
    private final HttpServer server;
    public final String baseUrl;
    /** Bytes in each target's download reply. */
    private final long downloadSize;
    /** Targets listed per reply; -1 means the request's urlCount. */
    public volatile int targetCount = -1;
    /** Status of the target downloads; anything but 200 answers with no body. */
    public volatile int downloadStatus = 200;
    /** The token parameter of each target-list request, in order. */
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    /** Download requests started, and bytes written to them. */
    public final AtomicLong downloadRequests = new AtomicLong();
    public final AtomicLong downloadedBytes = new AtomicLong();

    public FastComServer(long downloadSize) throws IOException {
        this.downloadSize = downloadSize;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/netflix/speedtest/v2")) {
                String query = exchange.getRequestURI().getRawQuery();
                int urlCount = 0;
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    if (key.equals("token")) tokens.add(value);
                    if (key.equals("urlCount")) urlCount = Integer.parseInt(value);
                }
                int count = targetCount >= 0 ? targetCount : urlCount;
                JsonArray targets = new JsonArray();
                for (int i = 0; i < count; i++) {
                    JsonObject target = new JsonObject();
                    target.addProperty("url", baseUrl + "/speedtest/" + i);
                    targets.add(target);
                }
                JsonObject body = new JsonObject();
                body.add("targets", targets);
                byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else if (path.startsWith("/speedtest/")) {
                downloadRequests.incrementAndGet();
                if (downloadStatus != 200) {
                    exchange.sendResponseHeaders(downloadStatus, -1);
                    return;
                }
                SpeedTestServer.sendBytes(exchange, new byte[32768], downloadSize, downloadedBytes);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (IOException clientGone) {
            // The client closed the connection (a stopped download).
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
