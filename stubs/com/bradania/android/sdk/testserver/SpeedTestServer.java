// Stand-in for the Bradania SDK's speed-test back end (server list, download, upload, result upload to /logs)
// and its config (/config) and log uploads (/loga, /logc, /logw, /logCI, /logPM, /logSdkDebug):
// a real HTTP server on 127.0.0.1 that lists itself as the one server, serves and counts the download bytes,
// counts the upload bytes it reads, and records the server-list requests and the uploaded results and logs; a UDP socket
// on 127.0.0.1 records the SSDP searches for the router (no router is handed to it, so it answers none).
package com.bradania.android.sdk.testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Point the SDK at it with System.setProperty("bradania.sdk.baseUrl", server.baseUrl). The server
 * list names this server as a custom server (Id 0) whose download and upload URLs are this
 * server's /image31.jpg and /upload.php; its location is the one the test hands the constructor.
 */
public final class SpeedTestServer implements AutoCloseable {
    private final HttpServer server;
    public final String baseUrl;
    private final DatagramSocket ssdp;
    public final String ssdpAddress;
    /** The SSDP search requests received, in order. */
    public final List<String> ssdpRequests = new CopyOnWriteArrayList<>();
    private final String city;
    private final String country;
    private final String countryCode;
    /** Bytes in each download reply. */
    private final long downloadSize;
    /** Status of the server-list reply; anything but 200 answers with an error body. */
    public volatile int serverListStatus = 200;
    /** Status of the /logs reply; the body is recorded whatever the status. */
    public volatile int logsStatus = 200;

    /** The config JSON served on GET /config (404 while null); the test hands it. */
    public volatile String config;
    /** The query strings of the GET /config requests, in order. */
    public final List<String> configRequests = new CopyOnWriteArrayList<>();
    /** Status of the replies to the other /log* uploads; the body is recorded whatever the status. */
    public volatile int logStatus = 200;
    /** The bodies POSTed to the other /log* paths, by path (e.g. "/logCI"), in order. */
    public final Map<String, List<String>> logPosts = new ConcurrentHashMap<>();

    /** The JSON bodies of the server-list POSTs, in order. */
    public final List<String> serverListRequests = new CopyOnWriteArrayList<>();
    /** The bodies POSTed to /logs, in order. */
    public final List<String> results = new CopyOnWriteArrayList<>();
    /** Download bytes written to clients, and upload bytes read from them. */
    public final AtomicLong downloadedBytes = new AtomicLong();
    public final AtomicLong uploadedBytes = new AtomicLong();
    /** Download requests started. */
    public final AtomicLong downloadRequests = new AtomicLong();

    public SpeedTestServer(String city, String country, String countryCode, long downloadSize) throws IOException {
        this.city = city;
        this.country = country;
        this.countryCode = countryCode;
        this.downloadSize = downloadSize;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        ssdpAddress = "127.0.0.1:" + ssdp.getLocalPort();
        Thread ssdpThread = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (!ssdp.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    ssdp.receive(packet);
                    ssdpRequests.add(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.equals("/servers") && method.equals("POST")) {
                serverListRequests.add(readText(exchange.getRequestBody()));
                if (serverListStatus != 200) {
                    reply(exchange, serverListStatus, "Server list unavailable");
                    return;
                }
                JsonObject location = new JsonObject();
                location.addProperty("City", city);
                location.addProperty("Country", country);
                location.addProperty("CountryCode", countryCode);
                JsonObject entry = new JsonObject();
                entry.addProperty("Id", 0);
                entry.addProperty("Domain", "127.0.0.1");
                entry.addProperty("Scheme", "http");
                entry.addProperty("CustomDownloadURL", baseUrl + "/image31.jpg");
                entry.addProperty("CustomUploadURL", baseUrl + "/upload.php");
                entry.addProperty("UserIP", exchange.getRemoteAddress().getAddress().getHostAddress());
                entry.add("Location", location);
                JsonArray list = new JsonArray();
                list.add(entry);
                reply(exchange, 200, list.toString());
            } else if (path.equals("/image31.jpg") && method.equals("GET")) {
                downloadRequests.incrementAndGet();
                byte[] chunk = new byte[32768];
                new Random().nextBytes(chunk);
                sendBytes(exchange, chunk, downloadSize, downloadedBytes);
            } else if (path.equals("/upload.php") && method.equals("POST")) {
                byte[] buffer = new byte[32768];
                InputStream in = exchange.getRequestBody();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    uploadedBytes.addAndGet(n);
                }
                reply(exchange, 200, "OK");
            } else if (path.equals("/logs") && method.equals("POST")) {
                results.add(readText(exchange.getRequestBody()));
                reply(exchange, logsStatus, "");
            } else if (path.equals("/config") && method.equals("GET")) {
                configRequests.add(exchange.getRequestURI().getRawQuery());
                if (config == null) reply(exchange, 404, ""); else reply(exchange, 200, config);
            } else if (path.startsWith("/log") && method.equals("POST")) {
                logPosts.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(readText(exchange.getRequestBody()));
                reply(exchange, logStatus, "");
            } else {
                reply(exchange, 404, "");
            }
        } catch (IOException clientGone) {
            // The client closed the connection (a stopped download or upload).
        } finally {
            exchange.close();
        }
    }

    private static String readText(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
        ssdp.close();
    }

    /** Answers 200 with {@code size} bytes, the chunk repeated, counting each byte written. */
    static void sendBytes(HttpExchange exchange, byte[] chunk, long size, AtomicLong sent) throws IOException {
        exchange.sendResponseHeaders(200, size);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; ) {
                int n = (int) Math.min(chunk.length, left);
                out.write(chunk, 0, n);
                sent.addAndGet(n);
                left -= n;
            }
        }
    }
}
