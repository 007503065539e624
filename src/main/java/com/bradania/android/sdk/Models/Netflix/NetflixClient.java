/*
 * Gson-mapped description of the client: asn, ip and isp, all kept as strings, each readable and
 * settable, and each null when the JSON lacks that key.
 */
package com.bradania.android.sdk.Models.Netflix;

import com.google.gson.annotations.SerializedName;

public class NetflixClient {
    @SerializedName("asn")
    private String asn;
    @SerializedName("ip")
    private String ip;
    @SerializedName("isp")
    private String isp;

    public String getAsn() {
        return asn;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
