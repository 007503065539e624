package com.bradania.android.sdk.Public.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the alternative server list (alt-server-list.json): its id and name and the base
 * URLs of its download, upload and latency endpoints.
 */
public class ServerInfo {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("Server")
    public String Server;
    @SerializedName("download")
    public String download;
    @SerializedName("upload")
    public String upload;
    @SerializedName("ping")
    public String ping;
}
