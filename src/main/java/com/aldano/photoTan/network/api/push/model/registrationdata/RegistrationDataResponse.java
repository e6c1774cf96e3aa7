package com.aldano.photoTan.network.api.push.model.registrationdata;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a reply with an authorization challenge and a Status value, read from the keys
 * AuthorizationChallenge and Status.
 */
public class RegistrationDataResponse {
    /**
     * The key matches the AuthorizationChallenge field of RegistrationRequest, and both are
     * Strings.
     */
    @SerializedName("AuthorizationChallenge") private final String authorizationChallenge;
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public RegistrationDataResponse(String authorizationChallenge, PushResponseStatus pushResponseStatus) {
        this.authorizationChallenge = authorizationChallenge;
        this.pushResponseStatus = pushResponseStatus;
    }

    public String getAuthorizationChallenge() {
        return authorizationChallenge;
    }

    public PushResponseStatus getPushResponseStatus() {
        return pushResponseStatus;
    }
}
