package com.bradania.android.sdk.Models.Netflix;

import unnamed.JsonKey;

/**
 * Client details from the servers response. All fields stay null until set.
 */
public class NetflixClient {
    @JsonKey("asn")
    private String asn;
    @JsonKey("ip")
    private String ip;
    @JsonKey("isp")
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
