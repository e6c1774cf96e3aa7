package com.aldano.photoTan.network.api.login.model.jalritor.validateauthorization;

import v2.c_2;

/**
 * Pairs a challenge with an authorization key; both strings are stored as given, with no null or
 * empty checks.
 */
public class ValidateAuthorizationRequest {
    @c_2(value = "AuthorizationChallenge")
    private final String authorizationChallenge;
    @c_2(value = "AuthorizationKey")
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
