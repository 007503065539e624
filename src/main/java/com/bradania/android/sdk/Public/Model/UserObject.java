package com.bradania.android.sdk.Public.Model;

/** Who asks for the server list: the stored user id, the SDK client and the device's location. */
public class UserObject {
    public final Integer UserID;
    public final Client Client;
    public final Location Location;

    public UserObject(Integer userId, Client client, Location location) {
        this.UserID = userId;
        this.Client = client;
        this.Location = location;
    }
}
