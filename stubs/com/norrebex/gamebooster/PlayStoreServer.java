// Stand-in for play.google.com's app detail pages: only what the Play Store availability check reads.
package com.norrebex.gamebooster;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves {@code GET /store/apps/details?id=<package>} on 127.0.0.1: 200 for a package it was told is
 * listed, a redirect for one told moved, 404 for any other. Records the ids asked for. Set {@link #url}
 * as the system property {@code norrebex.playStore}.
 */
public final class PlayStoreServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> moved = new ConcurrentHashMap<>();
    private final List<String> listed = new CopyOnWriteArrayList<>();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    public PlayStoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/store/apps/details", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The package has a detail page. */
    public void list(String packageName) {
        listed.add(packageName);
    }

    /** The package's page answers with a redirect to {@code location}. */
    public void move(String packageName, String location) {
        moved.put(packageName, location);
    }

    /** The ids asked for so far, in order. */
    public List<String> asked() {
        return asked;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String query = exchange.getRequestURI().getRawQuery();
            String id = null;
            if (query != null) {
                for (String part : query.split("&")) {
                    if (part.startsWith("id=")) id = URLDecoder.decode(part.substring(3), StandardCharsets.UTF_8);
                }
            }
            asked.add(String.valueOf(id));
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (id != null && moved.containsKey(id)) {
                exchange.getResponseHeaders().add("Location", moved.get(id));
                exchange.sendResponseHeaders(302, -1);
            } else if (id != null && listed.contains(id)) {
                byte[] page = ("<html><title>" + id + "</title></html>").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
