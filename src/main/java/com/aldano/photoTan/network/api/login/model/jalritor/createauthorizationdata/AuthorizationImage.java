package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import v2.c_2;

/**
 * Carries the challenge string from the authorization data response.
 */
public class AuthorizationImage {
    @c_2(value = "Challenge")
    private final String challenge;

    public AuthorizationImage(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }
}
