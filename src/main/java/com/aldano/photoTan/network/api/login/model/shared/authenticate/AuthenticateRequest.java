package com.aldano.photoTan.network.api.login.model.shared.authenticate;

import com.google.gson.annotations.SerializedName;

/**
 * Authenticate request: the bank user and password.
 */
public class AuthenticateRequest {

    @SerializedName("Username")
    private final String username;

    @SerializedName("Password")
    private final String password;

    public AuthenticateRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
