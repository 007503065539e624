package com.bradania.android.sdk.Public.Model;

/** The SDK build asking for servers, identified by its client code (AppConfig.configCode). */
public class Client {
    public final int ClientID;

    public Client(int clientId) {
        this.ClientID = clientId;
    }
}
