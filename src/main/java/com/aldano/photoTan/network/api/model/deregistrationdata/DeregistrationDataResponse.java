package com.aldano.photoTan.network.api.model.deregistrationdata;

import com.aldano.photoTan.network.api.model.ResponseStatus;

import e4.c_2;

/**
 * Both fields are stored unchecked, so the challenge is returned as passed even when the status is
 * an error.
 */
public class DeregistrationDataResponse {

    @c_2("AuthorizationChallenge")
    private final String authorizationChallenge;

    @c_2("Status")
    private final ResponseStatus responseStatus;

    public DeregistrationDataResponse(String authorizationChallenge, ResponseStatus responseStatus) {
        this.authorizationChallenge = authorizationChallenge;
        this.responseStatus = responseStatus;
    }

    public String getAuthorizationChallenge() {
        return authorizationChallenge;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
