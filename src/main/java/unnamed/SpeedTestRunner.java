/*
 * Runs a network speed test and builds a pipe-separated report. runSpeedTest parses the options
 * and fetches download targets from the fast.com API. It then times a DNS lookup of the first
 * target's host, measures ping through PingEstimator and calls measureDownload. measureDownload
 * runs one DownloadThread per target and samples their byte counters until a time limit. When a
 * step fails, the report built so far is returned followed by RETRY and an ERROR entry.
 * buildWebViewIntent is separate from the test and packs WebViewOptions into a Bundle for
 * WebViewActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrebex.gamebooster.turbomodule.webview.WebViewActivity;
import com.bradania.android.sdk.Models.Netflix.NetflixServer;
import com.bradania.android.sdk.Models.Netflix.NetflixServers;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PingResult;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class SpeedTestRunner {
    public static String runSpeedTest(String params) {
        // Report built so far; prefixes the error report when a step fails
        String report = "";
        String downloadSamples = "";
        StringBuilder sb = new StringBuilder();
        try {
            // Options arrive as key=value parts split on a literal pipe, and unknown parts are
            // ignored. For example, "pingCount=5|downTime=8000" sets 5 pings and 8000 ms of
            // downloading.
            String[] parts = params.split(Pattern.quote("|"));
            // Token sent to the API when no token= part is given.
            String token = "YOUR_FAST_API_TOKEN";
            // By default the test sends 3 pings, downloads for 5000 ms and takes a sample every
            // 100 ms.
            int pingCount = 3;
            int downloadTimeMs = 5000;
            int sampleIntervalMs = 100;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("pingCount=")) {
                    // Each substring offset equals its prefix length, for example 10 for
                    // "pingCount=". A non-numeric value throws, and the outer catch handles it.
                    pingCount = Integer.parseInt(parts[i].substring(10));
                } else if (parts[i].startsWith("token=")) {
                    token = parts[i].substring(6);
                } else if (parts[i].startsWith("downTime=")) {
                    downloadTimeMs = Integer.parseInt(parts[i].substring(9));
                } else if (parts[i].startsWith("sampleInterval=")) {
                    sampleIntervalMs = Integer.parseInt(parts[i].substring(15));
                }
            }
            // The fast.com API host; a run or test points it elsewhere with -Dbradania.sdk.fastApiUrl.
            String fastApiUrl = System.getProperty("bradania.sdk.fastApiUrl", "https://api.fast.com");
            // Requests five target URLs over HTTPS in a blocking call; a null body is handled just
            // below.
            NetflixServers netflixServers = (NetflixServers) HttpClientProvider.getInstance().api.getNetflixServers(fastApiUrl + "/netflix/speedtest/v2?https=true&urlCount=5&token=".concat(token)).execute().body();
            // With no targets there is nothing to ping or download, so the report, still empty at
            // this point, is returned with RETRY.
            if (netflixServers == null || netflixServers.getTargets().isEmpty()) {
                sb.append(report);
                sb.append("|RETRY");
                sb.append("|ERROR=Empty server list");
                return sb.toString();
            }
            List<NetflixServer> targets = netflixServers.getTargets();
            // Ping and DNS timing use only the first target's host, while the download uses every
            // target.
            String host = new URL(targets.get(0).getUrl()).getHost();
            String dnsLookup = "";
            try {
                long lookupStart = System.currentTimeMillis();
                // Only the duration is kept and the addresses are discarded. A lookup failure is
                // recorded as fail and the test continues.
                InetAddress.getAllByName(host);
                long lookupTimeMs = System.currentTimeMillis() - lookupStart;
                // Lookup times of 5 ms or less are not reported
                if (lookupTimeMs > 5L) {
                    dnsLookup = "|dnsLookup=" + lookupTimeMs;
                }
                report = dnsLookup + "|dnsLookupStatus=success";
            } catch (Exception unused) {
                report = dnsLookup + "|dnsLookupStatus=fail";
            }
            // Sends pingCount pings to the host; the other arguments are passed to PingEstimator
            // unchanged.
            PingResult pingResult = PingEstimator.measurePing(host, pingCount, 2, 25, 0.2d);
            ArrayList pingSamples = new ArrayList<>(pingResult.array);
            // Ping is the minimum round trip, or -1 when there are no samples. Jitter is the
            // average difference between samples as computed by CommonUtils.
            report = report + "|Ping=" + (pingSamples.isEmpty() ? -1 : (int) pingResult.min) + "|Jitter=" + CommonUtils.averageDifference(pingSamples);
            report = report + "|PingSamples=" + pingSamples;
            report = report + "|PacketLoss=" + pingResult.getPacketLoss();
            report = report + "|OutOfOrderCount=" + pingResult.packetsOutOfOrder;
            // Out-of-order packets as a percentage of the pings sent: 1 of 3 gives 33.33.
            String pingReport = report + "|PacketDiscard=" + ((pingResult.packetsOutOfOrder * 100.0d) / pingCount);
            report = pingReport;
            ArrayList<Long> arrayList = new ArrayList<>();
            // arrayList collects the per-interval speed samples that measureDownload adds.
            Double[] download = measureDownload(downloadTimeMs, sampleIntervalMs, arrayList, targets);
            if (download != null) {
                report = pingReport + "|TTFB=" + DownloadThread.ttfb;
                // measureDownload reports kilobytes, which are truncated and scaled back here:
                // 3000 bytes become 2.93 KB, then 2, then 2048.
                String downloadReport = report + "|DownloadSpeed=" + download[0] + "|TotalTimeDownload=" + download[1].longValue() + "|BytesRead=" + (download[2].longValue() * 1024);
                try {
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        // Each sample is followed by a colon, for example 8000:9500:.
                        downloadSamples = downloadSamples + ((Long) iterator.next()) + ":";
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                if (!downloadSamples.isEmpty()) {
                    downloadReport = downloadReport + "|DownloadSamples=" + downloadSamples;
                }
                return downloadReport;
            }
            // A null result from measureDownload means no data arrived or sampling failed; the
            // ping results are still reported.
            sb.append(pingReport);
            sb.append("|RETRY");
            sb.append("|ERROR=");
            sb.append("DownloadTest");
            return sb.toString();
        } catch (Exception e) {
            sb.append(report);
            sb.append("|RETRY");
            sb.append("|ERROR=");
            sb.append(e.getMessage());
            EDebug.l(e);
            return sb.toString();
        }
    }

    /**
     * Returns speed in Mbit/s, elapsed milliseconds and kilobytes read. It returns null when the
     * list is empty, when no bytes arrive within 10 s, or when a sampling step throws.
     */
    public static Double[] measureDownload(int downloadTimeMs, int sampleIntervalMs, ArrayList<Long> arrayList, List<NetflixServer> list) {
        if (list.isEmpty()) {
            return null;
        }
        int size = list.size();
        // Creates one thread per target URL, and all of them start before the wait for data
        // begins.
        DownloadThread[] downloadThreads = new DownloadThread[size];
        for (int i = 0; i < size; i++) {
            downloadThreads[i] = new DownloadThread(i, list.get(i).getUrl());
        }
        for (int i = 0; i < size; i++) {
            downloadThreads[i].start();
        }
        // Wait up to 10 seconds for the first bytes to arrive
        long deadline = System.currentTimeMillis() + 10000;
        boolean started = false;
        // Polls without sleeping until any thread reports bytes. Timing starts only then, so
        // connection setup is left out of the measured time.
        while (!started) {
            for (int i = 0; i < size; i++) {
                if (downloadThreads[i].transferredBytes != 0L) {
                    started = true;
                    break;
                }
                if (System.currentTimeMillis() > deadline) {
                    for (int j = 0; j < size; j++) {
                        // Every thread is asked to stop before the method gives up.
                        downloadThreads[j].stopRequested = Boolean.TRUE;
                    }
                    return null;
                }
            }
        }
        long startTime = System.currentTimeMillis();
        long lastSampleTime = startTime;
        long lastBytes = 0L;
        double speed;
        while (true) {
            long now;
            long totalBytes;
            boolean allFinished;
            long elapsed;
            long maxSpeed;
            try {
                // Each pass waits one sample interval, then sums the byte counts of all threads
                // and checks whether all have finished.
                CommonUtils.sleepQuietly(sampleIntervalMs);
                now = System.currentTimeMillis();
                totalBytes = 0L;
                allFinished = true;
                for (int i = 0; i < size; i++) {
                    allFinished = allFinished && downloadThreads[i].finished;
                    totalBytes += downloadThreads[i].transferredBytes;
                }
                elapsed = now - startTime;
                // Bytes times 8 over milliseconds gives kilobits per second: 1,250,000 bytes in
                // 1000 ms gives 10,000. A zero elapsed time throws here, and the catch then
                // returns null.
                long averageSpeed = (totalBytes * 8L) / elapsed;
                // Speed over only the last interval, taken from the change in bytes since the
                // previous sample.
                arrayList.add(Long.valueOf(((totalBytes - lastBytes) * 8L) / (now - lastSampleTime)));
                long sampleSum = 0L;
                for (int i = 0; i < arrayList.size(); i++) {
                    sampleSum += arrayList.get(i).longValue();
                }
                // The reported rate is the larger of the overall average and the mean of all
                // interval samples.
                maxSpeed = Math.max(averageSpeed, sampleSum / arrayList.size());
            } catch (Exception unused) {
                for (int j = 0; j < size; j++) {
                    downloadThreads[j].stopRequested = Boolean.TRUE;
                }
                return null;
            }
            // Converts kilobits to megabits, so 10,000 becomes 10.0.
            speed = maxSpeed / 1000.0;
            // Stops at the download time limit or once every thread reports finished. Otherwise
            // this sample becomes the baseline for the next interval.
            if (elapsed >= downloadTimeMs || allFinished) {
                break;
            }
            lastSampleTime = now;
            lastBytes = totalBytes;
        }
        long totalRead = 0L;
        for (int i = 0; i < size; i++) {
            DownloadThread downloadThread = downloadThreads[i];
            totalRead += downloadThread.transferredBytes;
            downloadThread.stopRequested = Boolean.TRUE;
        }
        // The multiplication binds to startTime alone, which still yields the elapsed milliseconds
        // as a double. Bytes are divided by 1024 to give kilobytes.
        return new Double[]{speed, System.currentTimeMillis() - startTime * 1.0, totalRead / 1024.0};
    }

    /**
     * Copies every WebViewOptions field into one Bundle under matching names and attaches it to an
     * intent for WebViewActivity.
     */
    public static Intent buildWebViewIntent(Activity activity, WebViewOptions webViewOptions) {
        Intent intent = new Intent(activity, (Class<?>) WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("instanceId", webViewOptions.instanceId);
        bundle.putString("url", webViewOptions.url);
        Bundle headers = new Bundle();
        // Headers go into a nested Bundle, with one string entry per map entry.
        for (Map.Entry entry : webViewOptions.headers.entrySet()) {
            headers.putString((String) entry.getKey(), (String) entry.getValue());
        }
        bundle.putBundle("headers", headers);
        bundle.putString("backgroundColor", webViewOptions.backgroundColor);
        bundle.putBoolean("showCloseButton", webViewOptions.showCloseButton);
        bundle.putString("closeButtonPosition", webViewOptions.closeButtonPosition);
        bundle.putBoolean("showLoadingIndicator", webViewOptions.showLoadingIndicator);
        bundle.putString("loadingIndicatorColor", webViewOptions.loadingIndicatorColor);
        bundle.putBoolean("javaScriptEnabled", webViewOptions.javaScriptEnabled);
        bundle.putBoolean("domStorageEnabled", webViewOptions.domStorageEnabled);
        bundle.putBoolean("cacheEnabled", webViewOptions.cacheEnabled);
        bundle.putBoolean("incognito", webViewOptions.incognito);
        bundle.putBoolean("sharedCookiesEnabled", webViewOptions.sharedCookiesEnabled);
        bundle.putBoolean("androidBackGoesBack", webViewOptions.androidBackGoesBack);
        // Each pattern list is copied into an ArrayList, the list type putStringArrayList accepts.
        bundle.putStringArrayList("closeOnUrlPatterns", new ArrayList<>(webViewOptions.closeOnUrlPatterns));
        bundle.putStringArrayList("blockedUrlPatterns", new ArrayList<>(webViewOptions.blockedUrlPatterns));
        bundle.putStringArrayList("externalUrlPatterns", new ArrayList<>(webViewOptions.externalUrlPatterns));
        bundle.putStringArrayList("singleLoadUrlPatterns", new ArrayList<>(webViewOptions.singleLoadUrlPatterns));
        bundle.putBoolean("clearHistoryAfterFirstNonSingleLoad", webViewOptions.clearHistoryAfterFirstNonSingleLoad);
        bundle.putString("messageHandlerName", webViewOptions.messageHandlerName);
        bundle.putStringArrayList("messageAllowedOrigins", new ArrayList<>(webViewOptions.messageAllowedOrigins));
        bundle.putLong("initialLoadTimeoutMs", webViewOptions.initialLoadTimeoutMs);
        // All options travel under this single extra key.
        intent.putExtra("com.norrebex.gamebooster.webview.OPTIONS", bundle);
        return intent;
    }
}
