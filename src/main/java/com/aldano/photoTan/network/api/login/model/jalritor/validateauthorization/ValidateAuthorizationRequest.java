/*
 * Immutable request body for the authorization validation step. It carries a challenge string and
 * a key string as the JSON fields "AuthorizationChallenge" and "AuthorizationKey". Both are stored
 * exactly as passed.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization;

import com.google.gson.annotations.SerializedName;

public class ValidateAuthorizationRequest {
    @SerializedName(value = "AuthorizationChallenge")
    private final String authorizationChallenge;
    @SerializedName(value = "AuthorizationKey")
    private final String authorizationKey;

    public ValidateAuthorizationRequest(String authorizationChallenge, String authorizationKey) {
        this.authorizationChallenge = authorizationChallenge;
        this.authorizationKey = authorizationKey;
    }

    public String getAuthorizationChallenge() {
        return authorizationChallenge;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }
}
