package com.aldano.photoTan.network.api.login.model.activation.createactivationdata;

import json.JsonKey;

public class JalriTor {

    /**
     * Read from the "Challenge" key of the JalriTor object.
     */
    @JsonKey("Challenge")

    private final String challenge;

    public JalriTor(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }
}
