package com.aldano.photoTan.network.api.push.model.deregistrationdata;

import com.aldano.photoTan.network.api.push.model.PushResponseStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a reply with an authorization challenge string and a Status value. Both fields are read
 * from their SerializedName keys.
 */
public class DeregistrationDataResponse {
    /**
     * AuthorizationChallenge is the same key that DeregistrationRequest and RegistrationRequest
     * send, and it has the same String type.
     */
    @SerializedName("AuthorizationChallenge") private final String authorizationChallenge;
    @SerializedName("Status") private final PushResponseStatus pushResponseStatus;

    public DeregistrationDataResponse(String authorizationChallenge, PushResponseStatus pushResponseStatus) {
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
