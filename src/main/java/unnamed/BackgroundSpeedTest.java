package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PingResult;
import com.bradania.android.sdk.Public.Server;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * A short speed test run in the background, without listener or upload of its own: ReportIssueTask
 * adds its result to a connection-issue report. It pings the speed-test server, then downloads
 * and uploads over one connection each for a fixed time, with the URLs the speed test builds.
 */
public final class BackgroundSpeedTest {
    private BackgroundSpeedTest() {
    }

    /**
     * params "upTime=<ms>|downTime=<ms>" give how long each direction runs (4000 ms when absent).
     * A null server takes the best server of the server list, as the speed test picks it. Returns
     * "|Server=<domain>|Ping=<ms>|Jitter=<ms>|DownloadSpeed=<Mbit/s>|UploadSpeed=<Mbit/s>" (Ping and
     * Jitter only when a reply came back), or what was measured so far followed by
     * "|ERROR=<step>" when a step fails.
     */
    public static String getBgSpeedResult(Context context, String params, Server server) {
        StringBuilder report = new StringBuilder();
        try {
            long downTimeMs = 4000L;
            long upTimeMs = 4000L;
            // split takes a regex, so the bar is quoted.
            for (String part : params.split(Pattern.quote("|"))) {
                if (part.startsWith("downTime=")) {
                    downTimeMs = Long.parseLong(part.substring("downTime=".length()));
                } else if (part.startsWith("upTime=")) {
                    upTimeMs = Long.parseLong(part.substring("upTime=".length()));
                }
            }

            if (server == null) {
                server = ServerLookup.findBestServer(context, Boolean.FALSE);
            }
            // An "ISP mismatch" answer gives a server without a domain.
            if (server == null || server.Domain == null) {
                return report.append("|ERROR=GetServers").toString();
            }
            report.append("|Server=").append(server.Domain);

            PingResult ping = PingEstimator.measurePing(server.Domain, 3, 2, 25, 0.2D);
            if (!ping.array.isEmpty()) {
                report.append("|Ping=").append((int) ping.min);
                report.append("|Jitter=").append(CommonUtils.averageDifference(ping.array));
            }

            // Id 0 marks a custom server, whose URLs are given whole.
            boolean custom = server.Id != null && server.Id == 0;
            String downloadUrl = custom ? server.CustomDownloadURL
                    : "" + server.Scheme + "://" + server.Domain + server.DownloadFolderPath + "image31.jpg";
            String uploadUrl = custom ? server.CustomUploadURL
                    : "" + server.Scheme + "://" + server.Domain + server.UploadFolderPath + "upload." + server.Script;

            Double downloadMbps = measureDownload(downloadUrl + "?getId=" + UUID.randomUUID(), downTimeMs);
            if (downloadMbps == null) {
                return report.append("|ERROR=DownloadTest").toString();
            }
            report.append("|DownloadSpeed=").append(downloadMbps);

            Double uploadMbps = measureUpload(uploadUrl + "?getId=" + UUID.randomUUID(), upTimeMs);
            if (uploadMbps == null) {
                return report.append("|ERROR=UploadTest").toString();
            }
            report.append("|UploadSpeed=").append(uploadMbps);
            return report.toString();
        } catch (Exception e) {
            EDebug.l(e);
            return report.append("|ERROR=").append(e.getMessage()).toString();
        }
    }

    /**
     * Mbit/s over durationMs from the first byte on, or null when no byte arrives within 10 s.
     * For example, 5,000,000 bytes in 4000 ms give 10.0.
     */
    private static Double measureDownload(String url, long durationMs) {
        DownloadThread worker = new DownloadThread(0, url);
        worker.start();
        long deadline = System.currentTimeMillis() + 10000L;
        while (worker.transferredBytes == 0L) {
            if (worker.finished || System.currentTimeMillis() > deadline) {
                worker.stopRequested = Boolean.TRUE;
                return null;
            }
            CommonUtils.sleepQuietly(10L);
        }
        long start = System.currentTimeMillis();
        long startBytes = worker.transferredBytes;
        while (!worker.finished && System.currentTimeMillis() - start < durationMs) {
            CommonUtils.sleepQuietly(100L);
        }
        long elapsed = Math.max(System.currentTimeMillis() - start, 1L);
        long bytes = worker.transferredBytes - startBytes;
        worker.stopRequested = Boolean.TRUE;
        return bytes * 8.0D / elapsed / 1000.0D;
    }

    /**
     * Mbit/s over durationMs from the start of the transfer, or null when the connection is not
     * ready within 10 s or ends before any byte is written.
     */
    private static Double measureUpload(String url, long durationMs) {
        UploadThread worker = new UploadThread(0, url);
        worker.start();
        long deadline = System.currentTimeMillis() + 10000L;
        while (!worker.isReady()) {
            if (System.currentTimeMillis() > deadline) {
                worker.stopTransfer();
                return null;
            }
            CommonUtils.sleepQuietly(10L);
        }
        worker.startTransfer();
        long start = System.currentTimeMillis();
        while (!worker.isFinished() && System.currentTimeMillis() - start < durationMs) {
            CommonUtils.sleepQuietly(100L);
        }
        long elapsed = Math.max(System.currentTimeMillis() - start, 1L);
        long bytes = worker.getTransferredBytes();
        worker.stopTransfer();
        if (bytes == 0L) {
            return null;
        }
        return bytes * 8.0D / elapsed / 1000.0D;
    }
}
