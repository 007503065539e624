package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download connection of a speed test: GETs the URL and counts the bytes read until the body
 * ends (finished) or stopRequested is set. The speed test reads transferredBytes while it runs.
 */
public final class DownloadThread extends Thread {
    /** Time to first byte in ms of the most recent connection that got one; -1 before any. */
    public static volatile long ttfb = -1L;

    public final int threadId;
    public final String url;
    public volatile long transferredBytes = 0L;
    public volatile Boolean stopRequested = Boolean.FALSE;
    public volatile boolean finished = false;

    public DownloadThread(int threadId, String url) {
        this.threadId = threadId;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            long requestStart = System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);
            InputStream input = connection.getInputStream();
            byte[] buffer = new byte[32768];
            boolean first = true;
            while (!Boolean.TRUE.equals(this.stopRequested)) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                if (first) {
                    ttfb = System.currentTimeMillis() - requestStart;
                    first = false;
                }
                this.transferredBytes += read;
            }
            input.close();
        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            this.finished = true;
        }
    }
}
