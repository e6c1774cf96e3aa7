package com.aldano.photoTan.network.api.login.model.authenticate;

import d5.c_2;

/**
 * Holds only the login status; the outcome category is read through the status's LoginStatusType.
 */
public class AuthenticateResponse{

    @c_2("Status")
    private final AuthenticateResponseStatus authenticateResponseStatus;

    public AuthenticateResponse(AuthenticateResponseStatus authenticateResponseStatus) {
        this.authenticateResponseStatus = authenticateResponseStatus;
    }

    public AuthenticateResponseStatus getAuthenticateResponseStatus() {
        return authenticateResponseStatus;
    }

}
