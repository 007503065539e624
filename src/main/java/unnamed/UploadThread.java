package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

/**
 * One HTTP upload connection of a speed test (upload type 0): POSTs random data in chunked mode
 * to the server's upload script and counts the bytes written. The chunk size is shared by all
 * workers and follows the measured speed (setChunkSize).
 */
public final class UploadThread extends Thread implements StoppableWorker {
    private static final SecureRandom random = new SecureRandom();
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /** Bytes written per write call; 16 KB until the test sets it from the speed. */
    private static volatile int chunkSize = 16384;

    public final int threadId;
    public final String url;
    private volatile boolean ready = false;
    private volatile boolean transferStarted = false;
    private volatile boolean stopRequested = false;
    private volatile boolean finished = false;
    private volatile long transferredBytes = 0L;

    public UploadThread(int threadId, String url) {
        this.threadId = threadId;
        this.url = url;
    }

    /** length random letters and digits. */
    public static String generatePayload(int length) {
        StringBuilder payload = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            payload.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return payload.toString();
    }

    /** Sets the write size for all workers; values below 16 KB are raised to 16 KB. */
    public static void setChunkSize(int size) {
        chunkSize = Math.max(size, 16384);
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);
            connection.setChunkedStreamingMode(16384);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            this.ready = true;
            while (!this.transferStarted && !this.stopRequested) {
                Thread.sleep(10L);
            }
            byte[] data = generatePayload(1048576).getBytes();
            OutputStream out = connection.getOutputStream();
            while (!this.stopRequested) {
                int size = Math.min(chunkSize, data.length);
                out.write(data, 0, size);
                out.flush();
                this.transferredBytes += size;
            }
            out.close();
            connection.getResponseCode();
        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            this.ready = true;
            this.finished = true;
        }
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void startTransfer() {
        this.transferStarted = true;
    }

    @Override
    public long getTransferredBytes() {
        return this.transferredBytes;
    }

    @Override
    public void stopTransfer() {
        this.stopRequested = true;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }
}
