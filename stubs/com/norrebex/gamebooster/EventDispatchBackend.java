// Stand-in for the event service that NativeEventDispatch posts analytics events to: only what PostRequester sends and reads.
package com.norrebex.gamebooster;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Takes every request on 127.0.0.1 and records it (method, path, Content-Type, Authorization,
 * body); it answers with the status it was given ({@link #answerWith}, 200 at first) and no body,
 * since the caller reads only the status. Pass {@link #url} as the module's baseUrl.
 */
public final class EventDispatchBackend implements AutoCloseable {
    /** One request as it arrived. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String contentType;
        public final String authorization;
        public final String body;

        Request(String method, String path, String contentType, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final LinkedBlockingQueue<Request> received = new LinkedBlockingQueue<>();
    private volatile int status = 200;

    public EventDispatchBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The status later requests get. */
    public void answerWith(int status) {
        this.status = status;
    }

    /** The next request not yet taken, waiting up to {@code seconds}; null if none came. */
    public Request next(int seconds) throws InterruptedException {
        return received.poll(seconds, TimeUnit.SECONDS);
    }

    /** Every request not yet taken. */
    public List<Request> drain() {
        List<Request> out = new ArrayList<>();
        received.drainTo(out);
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("Authorization"), body));
            exchange.sendResponseHeaders(status, -1);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
