package com.aldano.photoTan.network.api.login.model.activation.createactivationdata;

import com.google.gson.annotations.SerializedName;

public class JalriTor {

    /**
     * Read from the "Challenge" key of the JalriTor object.
     */
    @SerializedName("Challenge")

    private final String challenge;

    public JalriTor(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }
}
