/*
 * Measures network throughput and simulated video playback and returns the results as a string of
 * "|key=value" pairs. measureDownload first requires a nonempty server list, then downloads for
 * about two seconds, picks the low, normal or high URL by the measured rate and passes it to
 * buildReport. buildCheckedReport skips the download and passes its given URL to buildReport,
 * checking the server list only when asked to. buildReport runs a MeasurementJobRunnable on a new
 * thread against a shared meter and then turns that meter's counters into the report. update
 * advances a start, play and stall state machine, and the volatile fields are read across threads.
 */
package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Response;

public final class PlaybackMeter {

    public volatile long bytesRead;
    public volatile long startTime;
    /**
     * Bytes that must be buffered ahead of the play position before playback starts or resumes.
     */
    public double threshold;
    /**
     * Playback consumption rate, so playing time multiplied by this gives the bytes already
     * played.
     */
    public double bytesPerMilli;
    public boolean playing;
    public volatile boolean sampling;
    public boolean buffered;
    public long requestTime;
    public double bufferLevel;
    public volatile long ttfb;
    public volatile String bitRate;
    public volatile String videoHeight;
    public volatile double startDataRate;
    public volatile double dataRate;
    public volatile long startDelay;
    public volatile long timeBeforeFail;
    public volatile int fails;
    public volatile int rebufferEvents;
    public volatile long playingTime;
    /**
     * Time of the previous update call, or 0 before the first, so the first call adds no playing
     * time.
     */
    public long lastUpdate;
    public String url;

    public static String measureDownload(Context context, String params) throws InterruptedException {
        Response response = ServerLookup.requestServerList(context);
        if (response == null) return "|ERROR=GetServers";

        List<?> servers = (List<?>) response.body();
        if (servers == null || servers.isEmpty()) return "|ERROR=GetServers";

        StringBuilder result = new StringBuilder();
        byte[] buffer = new byte[32768];


        String normalUrl = "", lowUrl = "", highUrl = "";
        long timeout = 20000;
        // split takes a regex, so the pipe is quoted. Unknown parts are ignored, a repeated key
        // keeps its last value, and a malformed timeout throws NumberFormatException.
        String[] parts = params.split(Pattern.quote("|"));
        for (String part : parts) {
            if (part.startsWith("normalUrl=")) normalUrl = part.substring("normalUrl=".length());
            if (part.startsWith("lowUrl=")) lowUrl = part.substring("lowUrl=".length());
            if (part.startsWith("highUrl=")) highUrl = part.substring("highUrl=".length());
            if (part.startsWith("timeout="))
                timeout = Long.parseLong(part.substring("timeout=".length()));
        }

        HttpURLConnection conn = null;
        double dataRate = 0;
        boolean streamClosed = false;
        try {
            conn = (HttpURLConnection) new URL(normalUrl).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setRequestMethod("GET");
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");

            InputStream is = conn.getInputStream();
            long startTime = System.currentTimeMillis();

            long bytesRead = 0;
            while (true) {
                int read = is.read(buffer);
                if (read == -1) break;

                bytesRead += read;

                long currentTime = System.currentTimeMillis();
                long duration = currentTime - startTime;
                // Sampling stops at the first read completed after 2 s. If the stream ends sooner,
                // dataRate stays 0 and only the collected result text is returned.
                if (duration > 2000) {
                    //kbit/s
                    dataRate = bytesRead * 8 / (duration * 1d);
                    break;
                }
            }
            is.close();
            conn.disconnect();
            streamClosed = true;
        } catch (Exception e) {
            result.append("|PlayingStatus=fail");
            EDebug.l(e);
        } finally {
            if (conn != null && !streamClosed) conn.disconnect();
        }
        boolean highRate = dataRate > 16 * 1024; //16Mb
        boolean lowRate = dataRate < 8 * 1024; //low speed
        // With 10,000 kbit/s, neither the 16,384 nor the 8,192 bound is crossed, so normalUrl is
        // tested.
        String urlToCheck = highRate ? highUrl : (lowRate ? lowUrl : normalUrl);
        if (dataRate > 0) {
            return buildReport(urlToCheck, timeout);
        }
        return result.toString();
    }

    public static String buildReport(String urlToCheck, long timeout) throws InterruptedException {
        StringBuilder result = new StringBuilder();
        long started = System.currentTimeMillis();

        PlaybackMeter meter = new PlaybackMeter();
        meter.sampling = true;
        meter.url = urlToCheck;

        Thread t = new Thread(new MeasurementJobRunnable(meter, 22));
        t.start();
        // Polls every 200 ms until sampling is cleared or the timeout passes, whichever comes
        // first.
        while (meter.sampling && System.currentTimeMillis() - started < timeout) {
            Thread.sleep(200);
        }

        if (meter.dataRate == 0) {
            // If no rate was recorded, it falls back to the average over the whole run since
            // startTime.
            meter.dataRate = meter.bytesRead * 8 / (System.currentTimeMillis() - meter.startTime * 1d);
        }

        // Cleared even when the wait ended by timeout; the runnable holds this same meter.
        meter.sampling = false;

        // startDelay is set in update only when the initial fill reaches threshold, so 0 is
        // reported as a failure to start.
        if (meter.startDelay == 0) {
            result.append("|TimeBeforeFail=" + meter.timeBeforeFail);
            result.append("|PlayingStatus=fail");
        } else {
            double rate = Math.max(meter.startDataRate, meter.dataRate);
            // This is the part of the timeout spent neither starting nor playing, reported as
            // rebuffer time. With timeout 20000, startDelay 1500 and playingTime 16000, it gives
            // 2500.
            long playingTime = timeout - meter.startDelay - meter.playingTime;
            // Maps the kbit/s rate to a height; a rate of 6000 exceeds 5120 but not 8192, giving
            // 720, and 256 or less gives 0.
            int optPlayerHeight = rate > 35 * 1024 ? 2160 : (rate > 16 * 1024 ? 1440 : (rate > 8 * 1024 ? 1080 : (rate > 5 * 1024 ? 720 : (rate > 2.5 * 1024 ? 480 : (rate > 1000 * 1.02 ? 360 : (rate > 250 * 1.024 ? 144 : 0))))));

            result.append("|OptPlayerHeight=" + optPlayerHeight);
            result.append("|ttfb=" + meter.ttfb);
            // bitRate is parsed as a number and divided by 1000 before two-decimal formatting.
            String playingBitRate = CommonUtils.formatTwoDecimals(Double.parseDouble(meter.bitRate) / 1000);
            result.append("|PlayingBitRate=" + playingBitRate);
            result.append("|VideoHeight=" + meter.videoHeight);
            result.append("|PlayerStartDataRate=" + CommonUtils.formatTwoDecimals(meter.startDataRate));
            result.append("|PlayerDataRate=" + CommonUtils.formatTwoDecimals(meter.dataRate));
            result.append("|StartTime=" + meter.startDelay);
            result.append("|PlayingFails=" + meter.fails);
            result.append("|BytesRead=" + meter.bytesRead);
            if (meter.fails > 0) {
                //playback failed at least once
                result.append("|TimeBeforeFail=" + meter.timeBeforeFail);
                result.append("|FailsAtRebuffer=1");
                result.append("|PlayingStatus=fail");
                // A failed run reports at least one rebuffer event even if none was counted.
                result.append("|rebufferEvents=" + (meter.rebufferEvents == 0 ? 1 : meter.rebufferEvents));
                if (playingTime >= 0) {
                    result.append("|rebufferTime=" + playingTime);
                    if (meter.playingTime > 0)
                        result.append("|rebufferRate=" + CommonUtils.formatTwoDecimals((double) playingTime / (double) meter.playingTime));
                }
            } else {//playback finished without fails
                if (meter.rebufferEvents == 0) {
                    result.append("|rebufferTime=0");
                    // Without stalls, all time after start counts as playing.
                    result.append("|PlayingTime=" + (timeout - meter.startDelay));
                } else {
                    result.append("|PlayingTime=" + meter.playingTime);
                    result.append("|rebufferTime=" + playingTime);
                }
                result.append("|rebufferEvents=" + meter.rebufferEvents);
                result.append("|FailsAtRebuffer=0");
                if (meter.rebufferEvents > 0 && meter.playingTime > 0) {
                    result.append("|rebufferRate=" + CommonUtils.formatTwoDecimals((double) playingTime / (double) meter.playingTime));
                } else {
                    result.append("|rebufferRate=0");
                }
                result.append("|PlayingStatus=success");
            }
        }
        return result.toString();
    }

    public static String buildCheckedReport(Context context, String params) throws InterruptedException {
        String[] parts = params.split(Pattern.quote("|"));
        String url = "";
        long timeout = 20000;
        boolean ignoreOperatorCheck = false;
        for (String part : parts) {
            if (part.startsWith("url=")) url = part.substring("url=".length());
            if (part.startsWith("timeout="))
                timeout = Long.parseLong(part.substring("timeout=".length()));
            if (part.startsWith("ignoreOperatorCheck="))
                ignoreOperatorCheck = Boolean.parseBoolean(part.substring("ignoreOperatorCheck=".length()));
        }
        if (!ignoreOperatorCheck) {
            // Unless ignoreOperatorCheck is true, a null or empty server list ends the run before
            // any measuring.
            Response response = ServerLookup.requestServerList(context);
            if (response == null) return "|ERROR=GetServers";
            List<?> servers = (List<?>) response.body();
            if (servers == null || servers.isEmpty()) return "|ERROR=GetServers";
        }
        return buildReport(url, timeout);
    }

    public final void update() {

        if (playing) {
            // The elapsed time since the last call counts as play only while playing, so stalled
            // intervals add nothing.
            if (lastUpdate > 0) {
                long playNow = System.currentTimeMillis() - lastUpdate;
                playingTime += playNow;
            }
            bufferLevel = playingTime * bytesPerMilli;
            // A stall happens when the played bytes catch up with the downloaded bytes; with
            // bytesPerMilli 500 and 4000 ms played, 2,000,000 bytes are needed to go on.
            if (bufferLevel >= bytesRead) {
                playing = false;
                rebufferEvents++;
            }
        } else {
            if (!buffered) {
                // The first fill records the start delay from requestTime and the start rate in
                // kbit/s from startTime.
                if (bytesRead >= threshold) {
                    long fillTime = System.currentTimeMillis() - requestTime;
                    startDelay = fillTime;
                    startDataRate = bytesRead * 8 / (System.currentTimeMillis() - startTime * 1d);
                    buffered = true;
                    playing = true;
                }
            } else {
                double buffer = bytesRead - bufferLevel;
                // After a stall, playback resumes once the unplayed bytes again reach threshold.
                if (buffer >= threshold) {
                    buffered = true;
                    playing = true;
                }
            }
        }
        // Updated on every call, so the next interval is measured from here.
        lastUpdate = System.currentTimeMillis();
    }
}
