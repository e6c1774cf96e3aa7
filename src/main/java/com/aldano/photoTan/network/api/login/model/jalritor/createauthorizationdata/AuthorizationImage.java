/*
 * Gson model for the image part of the create-authorization-data reply. It holds one "Challenge"
 * string, which is null when the key is absent.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createauthorizationdata;

import com.google.gson.annotations.SerializedName;

public class AuthorizationImage {
    @SerializedName(value = "Challenge")
    private final String challenge;

    public AuthorizationImage(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }
}
