/*
 * Gson-mapped response that pairs the client description with a list of target servers. Both stay
 * null if absent from the JSON, and setTargets stores the reference it is given.
 */
package com.bradania.android.sdk.Models.Netflix;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NetflixServers {
    @SerializedName("client")
    private NetflixClient client;
    @SerializedName("targets")
    private List<NetflixServer> targets = null;

    public NetflixClient getClient() {
        return client;
    }

    public List<NetflixServer> getTargets() {
        return targets;
    }

    public void setClient(NetflixClient client) {
        this.client = client;
    }

    public void setTargets(List<NetflixServer> targets) {
        this.targets = targets;
    }
}
