package com.bradania.android.sdk.Models.Netflix;

import java.util.List;

import unnamed.JsonKey;

/**
 * targets is null, not empty, when the key is absent.
 */
public class NetflixServers {
    @JsonKey("client")
    private NetflixClient client;
    @JsonKey("targets")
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
