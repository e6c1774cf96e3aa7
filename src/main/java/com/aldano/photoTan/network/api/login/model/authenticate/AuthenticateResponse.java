/*
 * Holds the parsed body of an authentication reply, which is only the status that Gson reads from
 * the JSON key Status into an AuthenticateResponseStatus constant.
 */
package com.aldano.photoTan.network.api.login.model.authenticate;

import com.google.gson.annotations.SerializedName;

public class AuthenticateResponse{

    @SerializedName("Status")
    private final AuthenticateResponseStatus authenticateResponseStatus;

    public AuthenticateResponse(AuthenticateResponseStatus authenticateResponseStatus) {
        this.authenticateResponseStatus = authenticateResponseStatus;
    }

    public AuthenticateResponseStatus getAuthenticateResponseStatus() {
        return authenticateResponseStatus;
    }

}
