/*
 * Holds the Status value of an authentication response as the raw string Gson reads; it is not
 * mapped to a status enum here.
 */
package com.aldano.photoTan.network.api.login.model.shared.authenticate;

import com.google.gson.annotations.SerializedName;

/**
 * JSON response class for authentication.
 */
public class AuthenticateResponse {

    @SerializedName("Status")
    private final String authenticateResponseStatus;

    public AuthenticateResponse(String authenticateResponseStatus) {
        this.authenticateResponseStatus = authenticateResponseStatus;
    }

    public String getAuthenticateResponseStatus() {
        return authenticateResponseStatus;
    }
}
