/*
 * Carries the settings of a speed test as Gson reads them: ping count, thread counts and durations
 * for download and upload, a connect timeout, a sample interval, flags for dynamic threads and
 * roaming, and separate server lists for SIM and Wi-Fi. Field initializers supply the defaults
 * when a key is absent, and most getters repeat the same default when the field has been set to
 * null. getConnectTimeout and the two list getters return the field unchanged, so they can return
 * null after a null setter call or a JSON null.
 */
package com.bradania.android.sdk.Models.Probe;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SpeedTestCmd {
	@SerializedName("PingCount")
	private Integer pingCount = 3;
	@SerializedName("DownloadThreads")
	private Integer downloadThreads = 3;
	@SerializedName("DownloadTime")
	private Integer downloadTime = 2500;
	@SerializedName("UploadThreads")
	private Integer uploadThreads = 3;
	@SerializedName("UploadTime")
	private Integer uploadTime = 2500;
	/**
	 * Gson also accepts the alternate key spelling listed here and stores it in the same field.
	 */
	@SerializedName(value = "ConnectTimeout", alternate = {"СonnectTimeout"})
	private Integer connectTimeout = 10000;
	@SerializedName("SampleInterval")
	private Integer sampleInterval = 100;
	@SerializedName("DynamicThreads")
	private Boolean useDynamicThreads = true;
	@SerializedName("SimServers")
	private List<ServerSpeedTestCmd> simServers = new ArrayList<>();
	@SerializedName("WifiServers")
	private List<ServerSpeedTestCmd> wifiServers = new ArrayList<>();
	@SerializedName("UseRoaming")
	private Boolean useRoaming = false;

	public Integer getConnectTimeout() {
		return connectTimeout;
	}
	public Integer getDownloadThreads() {
		// Falls back to 3 only for null. A zero or negative value from JSON or a setter passes
		// through unchanged.
		return downloadThreads != null ? downloadThreads : 3;
	}
	public Integer getDownloadTime() {
		return downloadTime != null ? downloadTime : 2500;
	}
	public Integer getPingCount() {
		return pingCount != null ? pingCount : 3;
	}
	public Integer getSampleInterval() {
		return sampleInterval != null ? sampleInterval : 100;
	}
	public List<ServerSpeedTestCmd> getSimServers() {
		return simServers;
	}
	public Integer getUploadThreads() {
		return uploadThreads != null ? uploadThreads : 3;
	}
	public Integer getUploadTime() {
		return uploadTime != null ? uploadTime : 2500;
	}
	public Boolean getUseDynamicThreads() {
		return useDynamicThreads != null ? useDynamicThreads : true;
	}
	public Boolean getUseRoaming() {
		return useRoaming != null ? useRoaming : false;
	}
	public List<ServerSpeedTestCmd> getWifiServers() {
		return wifiServers;
	}
	public void setConnectTimeout(Integer connectTimeout) {
		this.connectTimeout = connectTimeout;
	}
	public void setDownloadThreads(Integer downloadThreads) {
		this.downloadThreads = downloadThreads;
	}
	public void setDownloadTime(Integer downloadTime) {
		this.downloadTime = downloadTime;
	}
	public void setPingCount(Integer pingCount) {
		this.pingCount = pingCount;
	}
	public void setSampleInterval(Integer sampleInterval) {
		this.sampleInterval = sampleInterval;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show in getSimServers.
	 * setWifiServers works the same way.
	 */
	public void setSimServers(List<ServerSpeedTestCmd> simServers) {
		this.simServers = simServers;
	}
	public void setUploadThreads(Integer uploadThreads) {
		this.uploadThreads = uploadThreads;
	}
	
	public void setUploadTime(Integer uploadTime) {
		this.uploadTime = uploadTime;
	}
	public void setUseRoaming(Boolean useRoaming) {
		this.useRoaming = useRoaming;
	}
	public void setWifiServers(List<ServerSpeedTestCmd> wifiServers) {
		this.wifiServers = wifiServers;
	}
}
