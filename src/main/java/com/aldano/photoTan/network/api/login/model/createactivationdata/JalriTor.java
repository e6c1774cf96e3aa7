package com.aldano.photoTan.network.api.login.model.createactivationdata;

import d5.c_2;

/**
 * Carries only the challenge string exactly as it was passed in.
 */
public class JalriTor {

    @c_2("Challenge")
    private final String challenge;

    public JalriTor(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }

}
