/*
 * Holds one server entry of a speed test command as Gson maps it from the JSON keys NOID,
 * UploadURL, DownloadURL and PingHostname. NOID starts as "default" and both URLs stay null until
 * they are set or read.
 */
package com.bradania.android.sdk.Models.Probe;

import com.google.gson.annotations.SerializedName;

public class ServerSpeedTestCmd {
	@SerializedName("NOID")
	private String nOID = "default";
	@SerializedName("UploadURL")
	private String uploadURL;
	@SerializedName("DownloadURL")
	private String downloadURL;
	@SerializedName("PingHostname")
	private String pingHostname = "";
	public String getDownloadURL() {
		return downloadURL;
	}

	public String getNOID() {
		return nOID;
	}

	public String getPingHostname() {
		return pingHostname;
	}

	public String getUploadURL() {
		return uploadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	/**
	 * Stores the value as given, null included. The "default" initializer only covers JSON that
	 * lacks the key.
	 */
	public void setNOID(String _NOID) {
		this.nOID = _NOID;
	}
	public void setPingHostname(String pingHostname) {
		this.pingHostname = pingHostname;
	}
	public void setUploadURL(String uploadURL) {
		this.uploadURL = uploadURL;
	}

}
