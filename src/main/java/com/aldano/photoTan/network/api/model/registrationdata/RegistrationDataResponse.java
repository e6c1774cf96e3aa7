/*
 * Response to the registration data call. It holds an AuthorizationChallenge string, the same JSON
 * field RegistrationRequest sends, plus a Status that stays null for a status string
 * ResponseStatus does not list.
 */
package com.aldano.photoTan.network.api.model.registrationdata;

import com.aldano.photoTan.network.api.model.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class RegistrationDataResponse {

    @SerializedName("AuthorizationChallenge")
    private final String authorizationChallenge;

    @SerializedName("Status")
    private final ResponseStatus responseStatus;

    public RegistrationDataResponse(String authorizationChallenge, ResponseStatus responseStatus) {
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
