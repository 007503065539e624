package com.bradania.android.sdk.Public;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of one speed test. A new instance holds the defaults that startTest(context) uses:
 * 3 download and 3 upload connections plus up to 2 more when each connection carries over
 * 20 Mbps, 10 s per direction sampled every 100 ms, 10 s to connect, HTTP upload (type 0), ping
 * protocol 0, no sliding window, and the result sent to BradaNia.
 */
public class SpeedTestOptions {
    private int downloadThreadsCount = 3;
    private int uploadThreadsCount = 3;
    private int additionalThreadsCount = 2;
    private int speedLimitForAdditionalThreadsMbps = 20;
    private int connectionTimeoutMs = 10000;
    private int downloadTimeMs = 10000;
    private int uploadTimeMs = 10000;
    private long downloadSampleTimeMs = 100L;
    private long uploadSampleTimeMs = 100L;
    private boolean validSlidingWindow = false;
    private long downloadValidSlidingWindowTimeMs = 3000L;
    private long uploadValidSlidingWindowTimeMs = 3000L;
    /** 0 plain HTTP POST upload, 1 WebSocket upload, 2 SSE upload. */
    private int speedTestType = 0;
    /** 0 the adaptive ping estimate, 1 pings at a fixed interval. */
    private int pingProtocol = 0;
    private boolean sendResultsToBradaNia = true;
    /** Only the options changed from their defaults, as logged with the result. */
    private final JSONObject changedOptions = new JSONObject();

    public int getDownloadThreadsCount() {
        return downloadThreadsCount;
    }

    public int getUploadThreadsCount() {
        return uploadThreadsCount;
    }

    public int getAdditionalThreadsCount() {
        return additionalThreadsCount;
    }

    public int getSpeedLimitForAdditionalThreadsMbps() {
        return speedLimitForAdditionalThreadsMbps;
    }

    public int getConnectionTimeoutMs() {
        return connectionTimeoutMs;
    }

    public int getDownloadTimeMs() {
        return downloadTimeMs;
    }

    public int getUploadTimeMs() {
        return uploadTimeMs;
    }

    public long getDownloadSampleTimeMs() {
        return downloadSampleTimeMs;
    }

    public long getUploadSampleTimeMs() {
        return uploadSampleTimeMs;
    }

    public boolean isValidSlidingWindow() {
        return validSlidingWindow;
    }

    public long getDownloadValidSlidingWindowTimeMs() {
        return downloadValidSlidingWindowTimeMs;
    }

    public long getUploadValidSlidingWindowTimeMs() {
        return uploadValidSlidingWindowTimeMs;
    }

    public int getSpeedTestType() {
        return speedTestType;
    }

    public int getPingProtocol() {
        return pingProtocol;
    }

    public void setPingProtocol(int pingProtocol) {
        this.pingProtocol = pingProtocol;
        try {
            changedOptions.put("PingProtocol", pingProtocol);
        } catch (JSONException ignored) {
        }
    }

    public boolean isSendResultsToBradaNia() {
        return sendResultsToBradaNia;
    }

    public JSONObject getJsonObject() {
        return changedOptions;
    }
}
