package com.bradania.android.sdk.Public;

import android.content.Context;

import com.bradania.android.sdk.Public.Model.CellCoverageInfo;
import com.bradania.android.sdk.Public.Model.SCellInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Result of one finished speed test: ping and jitter in ms, speeds in Mbps, transferred amounts in
 * MB, the per-sample lists and the cell and location context. Built once by SpeedTestTask through
 * {@link Builder}; each result carries its own test UUID. It travels to the listener as the
 * payload of a main-looper message.
 */
public class SpeedTestResult implements Serializable {
    /** The address the server list saw for this device. */
    public String UserIP;
    private String userISP;
    private final String testUUID;
    private Date date;
    private Server server;
    private Integer indoorOutdoorStatus;
    private CellCoverageInfo cellCoverageInfo;
    private Integer ping;
    private Integer jitter;
    private Float downloadSpeed;
    private Float uploadSpeed;
    private long length;
    private double latitude;
    private double longitude;
    private Double packetLoss;
    private Double packetLossUL;
    private Double packetLossDL;
    private double downloadTransferredMb;
    private double uploadTransferredMb;
    private ArrayList downloadSamples = new ArrayList<>();
    private ArrayList uploadSamples = new ArrayList<>();
    private ArrayList pingToRouterSamples = new ArrayList<>();
    private ArrayList linkSpeedSamples = new ArrayList<>();
    private ArrayList<Integer> rssiSamples = new ArrayList<>();
    private ArrayList preTestPingSamples = new ArrayList<>();
    private ArrayList downloadUsedThreadSamples = new ArrayList<>();
    private ArrayList uploadUsedThreadSamples = new ArrayList<>();
    private Float downloadCrossTrafficSpeed;
    private Float uploadCrossTrafficSpeed;
    private Float downloadCrossTrafficTransferredMb;
    private Float uploadCrossTrafficTransferredMb;
    private String crossTrafficStatsErrors;
    private int downloadThreadsUsed;
    private int uploadThreadsUsed;
    private SpeedTestOptions testOptions;
    private String deviceInfo;
    /** The SIM's network type, or -1 on Wi-Fi. */
    private int connectionType;
    private String connectionTypeHuman;
    private String cityName;
    private List<SCellInfo> sCellInfoList = new ArrayList<>();

    private SpeedTestResult() {
        this.testUUID = UUID.randomUUID().toString();
    }

    public Server getServer() {
        return server;
    }

    public Date getDate() {
        return date;
    }

    public Integer getPing() {
        return ping;
    }

    public Integer getJitter() {
        return jitter;
    }

    public Float getDownloadSpeed() {
        return downloadSpeed;
    }

    public Float getUploadSpeed() {
        return uploadSpeed;
    }

    /** Test length in ms, from the ping stage to the end of the upload. */
    public long getLength() {
        return length;
    }

    /** Null unless the UDP packet-loss test produced both directions. */
    public Double getPacketLoss() {
        return packetLoss;
    }

    public Double getPacketLossUL() {
        return packetLossUL;
    }

    public Double getPacketLossDL() {
        return packetLossDL;
    }

    public String getCityName() {
        return cityName;
    }

    public List<SCellInfo> getsCellInfoList() {
        return sCellInfoList;
    }

    public String getTestUUID() {
        return testUUID;
    }

    public SpeedTestOptions getTestOptions() {
        return testOptions;
    }

    public double getDownloadTransferredMb() {
        return downloadTransferredMb;
    }

    public double getUploadTransferredMb() {
        return uploadTransferredMb;
    }

    public ArrayList getDownloadSamples() {
        return downloadSamples;
    }

    public ArrayList getUploadSamples() {
        return uploadSamples;
    }

    public ArrayList getPingToRouterSamples() {
        return pingToRouterSamples;
    }

    public ArrayList getLinkSpeedSamples() {
        return linkSpeedSamples;
    }

    public ArrayList<Integer> getRSSISamples() {
        return rssiSamples;
    }

    public ArrayList getPreTestPingSamples() {
        return preTestPingSamples;
    }

    public ArrayList getDownloadUsedThreadSamples() {
        return downloadUsedThreadSamples;
    }

    public ArrayList getUploadUsedThreadSamples() {
        return uploadUsedThreadSamples;
    }

    /** Null when the router's byte counters were not available or gave a negative estimate. */
    public Float getDownloadCrossTrafficSpeed() {
        return downloadCrossTrafficSpeed;
    }

    public Float getUploadCrossTrafficSpeed() {
        return uploadCrossTrafficSpeed;
    }

    public Float getDownloadCrossTrafficTransferredMb() {
        return downloadCrossTrafficTransferredMb;
    }

    public Float getUploadCrossTrafficTransferredMb() {
        return uploadCrossTrafficTransferredMb;
    }

    public String getCrossTrafficStatsErrors() {
        return crossTrafficStatsErrors;
    }

    public int getDownloadThreadsUsed() {
        return downloadThreadsUsed;
    }

    public int getUploadThreadsUsed() {
        return uploadThreadsUsed;
    }

    /**
     * A result is valid when a server was measured and ping, download and upload all gave a
     * positive value.
     */
    public boolean isValid() {
        return server != null
                && ping != null && ping > 0
                && downloadSpeed != null && downloadSpeed > 0.0F
                && uploadSpeed != null && uploadSpeed > 0.0F;
    }

    /** Collects the values of one test; each setter returns the builder. */
    public static class Builder {
        private final SpeedTestResult result = new SpeedTestResult();

        /** The context is not kept; the result holds plain values only. */
        public Builder(Context context) {
        }

        public Builder date(Date date) {
            result.date = date;
            return this;
        }

        public Builder targetServer(Server server) {
            result.server = server;
            return this;
        }

        public Builder indoorOutdoorStatus(Integer status) {
            result.indoorOutdoorStatus = status;
            return this;
        }

        public Builder setUserIP(String userIP) {
            result.UserIP = userIP;
            return this;
        }

        public Builder setUserISP(String userISP) {
            result.userISP = userISP;
            return this;
        }

        public Builder cellCoverageInfo(CellCoverageInfo info) {
            result.cellCoverageInfo = info;
            return this;
        }

        public Builder ping(int ping) {
            result.ping = ping;
            return this;
        }

        public Builder jitter(int jitter) {
            result.jitter = jitter;
            return this;
        }

        public Builder downloadSpeed(float speed) {
            result.downloadSpeed = speed;
            return this;
        }

        public Builder uploadSpeed(float speed) {
            result.uploadSpeed = speed;
            return this;
        }

        public Builder length(long length) {
            result.length = length;
            return this;
        }

        public Builder latitude(double latitude) {
            result.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            result.longitude = longitude;
            return this;
        }

        public Builder downloadTransferredMb(double mb) {
            result.downloadTransferredMb = mb;
            return this;
        }

        public Builder uploadTransferredMb(double mb) {
            result.uploadTransferredMb = mb;
            return this;
        }

        public Builder downloadSamples(ArrayList samples) {
            result.downloadSamples = samples;
            return this;
        }

        public Builder uploadSamples(ArrayList samples) {
            result.uploadSamples = samples;
            return this;
        }

        public Builder pingToRouterSamples(ArrayList samples) {
            result.pingToRouterSamples = samples;
            return this;
        }

        public Builder linkSpeedSamples(ArrayList samples) {
            result.linkSpeedSamples = samples;
            return this;
        }

        public Builder RSSISamples(ArrayList<Integer> samples) {
            result.rssiSamples = samples;
            return this;
        }

        public Builder preTestPingSamples(ArrayList samples) {
            result.preTestPingSamples = samples;
            return this;
        }

        public Builder downloadUsedThreadSamples(ArrayList samples) {
            result.downloadUsedThreadSamples = samples;
            return this;
        }

        public Builder uploadUsedThreadSamples(ArrayList samples) {
            result.uploadUsedThreadSamples = samples;
            return this;
        }

        public Builder downloadCrossTrafficSpeed(Float speed) {
            result.downloadCrossTrafficSpeed = speed;
            return this;
        }

        public Builder uploadCrossTrafficSpeed(Float speed) {
            result.uploadCrossTrafficSpeed = speed;
            return this;
        }

        public Builder downloadCrossTrafficTransferredMb(Float mb) {
            result.downloadCrossTrafficTransferredMb = mb;
            return this;
        }

        public Builder uploadCrossTrafficTransferredMb(Float mb) {
            result.uploadCrossTrafficTransferredMb = mb;
            return this;
        }

        public Builder crossTrafficStatsErrors(String errors) {
            result.crossTrafficStatsErrors = errors;
            return this;
        }

        public Builder downloadThreadsUsed(int count) {
            result.downloadThreadsUsed = count;
            return this;
        }

        public Builder uploadThreadsUsed(int count) {
            result.uploadThreadsUsed = count;
            return this;
        }

        public Builder testOptions(SpeedTestOptions options) {
            result.testOptions = options;
            return this;
        }

        public Builder deviceInfo(String deviceInfo) {
            result.deviceInfo = deviceInfo;
            return this;
        }

        public Builder connectionType(int connectionType) {
            result.connectionType = connectionType;
            return this;
        }

        public Builder connectionTypeHuman(String connectionType) {
            result.connectionTypeHuman = connectionType;
            return this;
        }

        public Builder cityName(String cityName) {
            result.cityName = cityName;
            return this;
        }

        public Builder cellInfoList(List<SCellInfo> cellInfoList) {
            result.sCellInfoList = cellInfoList;
            return this;
        }

        public Builder packetLoss(Double packetLoss) {
            result.packetLoss = packetLoss;
            return this;
        }

        public Builder packetLossUL(Double packetLoss) {
            result.packetLossUL = packetLoss;
            return this;
        }

        public Builder packetLossDL(Double packetLoss) {
            result.packetLossDL = packetLoss;
            return this;
        }

        public SpeedTestResult build() {
            return result;
        }
    }
}
