package com.bradania.android.sdk.Public.Model;

/** The JSON body of the server-list request: {"User": {...}}. */
public class UserObjectWrapper {
    public final UserObject User;

    public UserObjectWrapper(UserObject user) {
        this.User = user;
    }
}
