/*
 * Wraps the single challenge string that an activation-data reply carries under the JSON key
 * Challenge.
 */
package com.aldano.photoTan.network.api.login.model.createactivationdata;

import com.google.gson.annotations.SerializedName;

public class JalriTor {

    @SerializedName("Challenge")
    private final String challenge;

    public JalriTor(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }

}
