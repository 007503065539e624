package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Upload worker of speed test type 2: like UploadThreadLegacy it streams random data in one HTTP
 * POST to the server's upload endpoint, but the server reports the bytes it has received for the
 * worker's client id as server-sent events (text/event-stream, one "data: <total bytes>" line per
 * event) instead of web socket messages. The last reported total is the worker's transferred
 * byte count. It waits for startTransfer() before sending and keeps sending until stopTransfer().
 */
public final class SseUploadThread extends Thread implements StoppableWorker {
    public final int threadId;
    public final String host;
    public String clientId;
    public volatile boolean stopRequested = false;
    public volatile boolean transferStarted = false;
    public volatile boolean connected = false;
    public volatile boolean finished = false;
    public long bytesSent = 0L;
    public HttpURLConnection eventConnection;

    public SseUploadThread(int threadId, String host) {
        this.threadId = threadId;
        this.host = host.replace("https://", "");
    }

    @Override
    public boolean isReady() {
        return this.connected;
    }

    @Override
    public void startTransfer() {
        this.transferStarted = true;
    }

    @Override
    public synchronized long getTransferredBytes() {
        return this.bytesSent;
    }

    @Override
    public void stopTransfer() {
        this.stopRequested = true;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Reads the event stream for this client id on its own thread until the stream ends or the
     * worker has finished; each "data:" line replaces the transferred byte count.
     */
    public void openEventStream() {
        Thread reader = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("https://" + this.host + "/server-sse/?clientId=" + this.clientId).openConnection();
                connection.setRequestProperty("Accept", "text/event-stream");
                connection.setConnectTimeout(60_000);
                connection.setReadTimeout(60_000);
                UploadThreadLegacy.useDefaultTrust(connection);
                this.eventConnection = connection;
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while (!this.finished && (line = in.readLine()) != null) {
                    if (!line.startsWith("data:")) {
                        continue;
                    }
                    try {
                        long received = Long.parseLong(line.substring(5).trim());
                        synchronized (this) {
                            this.bytesSent = received;
                        }
                    } catch (NumberFormatException e) {
                        EDebug.l("SseUploadThread: ignored event " + line);
                    }
                }
                in.close();
            } catch (Exception ex) {
                EDebug.l(ex);
            }
        });
        reader.start();
    }

    @Override
    public void run() {
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            this.clientId = UUID.randomUUID().toString();
            this.bytesSent = 0L;
            openEventStream();

            // The millisecond timestamp makes each upload URL distinct.
            String url = "https://" + this.host + "/server-http/upload-sse?a=" + System.currentTimeMillis();
            EDebug.l("SseUploadThread::run() -> " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(60_000);
            connection.setReadTimeout(60_000);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            // The same fixed length as UploadThreadLegacy, so the body streams out unbuffered.
            connection.setFixedLengthStreamingMode(1024 * 1024 * 1000);
            connection.setRequestProperty("sc-client-id", this.clientId);
            UploadThreadLegacy.useDefaultTrust(connection);
            this.connected = true;

            while (!this.transferStarted && !this.stopRequested) {
                Thread.sleep(10);
            }

            out = connection.getOutputStream();
            byte[] buffer = UploadThreadLegacy.randomPayload().getBytes();
            // stopRequested is checked only between writes.
            while (!this.stopRequested) {
                out.write(buffer, 0, buffer.length);
                out.flush();
            }
        } catch (Exception ex) {
            EDebug.l(ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (this.eventConnection != null) {
                this.eventConnection.disconnect();
            }
        }

        EDebug.l("SseUploadThread STOP #" + this.threadId);
        this.finished = true;
    }
}
