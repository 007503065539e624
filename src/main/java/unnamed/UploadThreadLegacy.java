/*
 * Thread that sends random text to a host over one streaming HTTP POST, after opening a web socket
 * to the same host. run() calls runTest, which opens the socket, waits one second, prepares the
 * POST and marks itself connected. It then polls every 10 ms until startTransfer, writes 4096-byte
 * chunks until stopTransfer, and finally sets finished. Another thread drives it through isReady,
 * startTransfer, getTransferredBytes, stopTransfer and isFinished.
 */
package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * Upload worker: opens a web socket and one streaming HTTP POST to the same host. It waits for
 * startTransfer() before sending and keeps sending until stopTransfer().
 */
public final class UploadThreadLegacy extends Thread implements StoppableWorker {
    /**
     * One SecureRandom shared by all threads for payload characters.
     */
    public static final SecureRandom random = new SecureRandom();
    public String clientId;
    public final int threadId;
    public WebSocket webSocket;
    /**
     * Volatile so the writing loop sees stopTransfer called from another thread; it is unboxed at
     * each check.
     */
    public volatile Boolean stopRequested;
    public String host;
    public boolean finished = false;
    /**
     * Reset to 0 at the start of each runTest and read under this object's lock in
     * getTransferredBytes.
     */
    public long bytesSent = 0L;
    public volatile boolean stopped = false;
    public volatile boolean connected = false;

    public UploadThreadLegacy(int threadId, String host) {
        randomPayload().getBytes();
        this.threadId = threadId;
        this.host = host.replace("https://", "");
        this.stopRequested = false;
    }

    @Override
    public void stopTransfer() {
        this.stopRequested = true;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public boolean isReady() {
        return this.connected;
    }

    @Override
    public synchronized long getTransferredBytes() {
        return this.bytesSent;
    }

    @Override
    public void startTransfer() {
        stopped = true;
    }

    public void openWebSocket() {
        final OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url("wss://" + host + "/server-ws/").build();

        webSocket = httpClient.newWebSocket(request, new UploadSocketListener(this));

        // The client is built for this call only, so its dispatcher executor is shut down and
        // stops taking new tasks.
        httpClient.dispatcher().executorService().shutdown();
    }

    /**
     * Opens the web socket, then streams random data to the upload endpoint until a stop is requested.
     */
    public void runTest() {
        final int threadId = this.threadId;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            // A new client id for each attempt, sent in the sc-client-id header.
            this.clientId = UUID.randomUUID().toString();
            this.bytesSent = 0;

            openWebSocket();
            // Waits one second after opening the socket before building the HTTP request.
            Thread.sleep(1000);

            // The millisecond timestamp in the query makes each request URL different.
            final String url = "https://" + this.host + "/server-http/upload-ws?a=" + System.currentTimeMillis();
            EDebug.l("UploadWorkerThread::startTest() -> " + url + " | " + Thread.currentThread().getName() + " " + android.os.Process.myTid());
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(60_000);
            connection.setReadTimeout(60_000);
            connection.setRequestMethod("POST");
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            // Declares a body of 1,048,576,000 bytes (1000 MiB), so data streams without the whole
            // body being buffered.
            connection.setFixedLengthStreamingMode(1024 * 1024 * 1000);
            connection.setRequestProperty("sc-client-id", clientId);
            // Sets the hostname verifier and TLS context before the connection is opened.
            useDefaultTrust(connection);

            // From here isReady() returns true, before the start signal arrives.
            connected = true;

            // Despite its name, stopped gates the start: sending begins only after startTransfer()
            // sets it.
            while (!this.stopped) {
                EDebug.l("#" + threadId + " Waiting for a command...");

                try {
                    Thread.sleep(10);
                } catch (Exception ex) {
                    EDebug.l(ex);
                }
            }

            // The stream is opened only after the start signal, so the POST body starts then.
            out = connection.getOutputStream();
            EDebug.l("Connected:%d:%s", threadId, this.host);

            // 4096 alphanumeric characters encode to 4096 bytes, which matches BUFFER_SIZE.
            final byte[] buffer = randomPayload().getBytes();
            final int BUFFER_SIZE = 4096;

            long startTime = System.currentTimeMillis();

            while (true) {
                // The stop flag is checked after each chunk is written and flushed, so a stop
                // takes effect after at most one more 4096-byte chunk.
                out.write(buffer, 0, BUFFER_SIZE);
                out.flush();

                if (stopRequested) {
                    EDebug.l("run:Break:%d:%s|%d", threadId, this.host, System.currentTimeMillis() - startTime);
                    break;
                }
            }

            if (!stopRequested) {
                if (threadId == -1) {
                    throw new Exception("RECURSIVE CALL FOR -1 THREAD");
                }

                if (host.contains("&retry=")) {
                    host = host.substring(0, host.lastIndexOf("&retry="));
                }

                host += "&retry=" + UUID.randomUUID().toString();
                EDebug.l("!!! run RECURSIVE CALL %d|%s", threadId, host);
                connection.disconnect();
                runTest();
                return;
            }

            // Reading the response code completes the request and waits for the server's reply.
            connection.getResponseCode();
        }
        catch (Exception ex) {
            // Any failure is logged and swallowed; cleanup still runs, and finished is still set
            // afterwards.
            EDebug.l(ex);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex) {
                    EDebug.l(ex);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        EDebug.l("run:Stop:%d:%s", threadId, this.host);
        EDebug.l("UploadWorkerThread STOP -> " + Thread.currentThread().getName() + " " + android.os.Process.myTid());
        // Set last, after the stream and connection are closed, so isFinished returns true only
        // after cleanup.
        finished = true;
    }

    /**
     * Builds 4096 characters, each chosen uniformly from the 62 characters of the string;
     * nextInt(62) gives indices 0 to 61.
     */
    public static String randomPayload() {
        final StringBuilder payload = new StringBuilder(4096);
        for (int i = 0; i < 4096; ++i) {
            payload.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(62)));
        }
        return payload.toString();
    }

    @Override
    public void run() {
        this.runTest();
    }

    /**
     * Acts only on HTTPS connections. It sets the default hostname verifier and a TLS context
     * whose null key and trust managers mean the platform defaults. A failure is logged and leaves
     * the connection's earlier settings in place.
     */
    public static void useDefaultTrust(final HttpURLConnection connection) {
        try {
            if (!(connection instanceof HttpsURLConnection)) {
                return;
            }

            final HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
            secureConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

            final SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, new SecureRandom());
            secureConnection.setSSLSocketFactory(context.getSocketFactory());
        } catch (final Exception ex) {
            EDebug.l(ex);
        }
    }
}
