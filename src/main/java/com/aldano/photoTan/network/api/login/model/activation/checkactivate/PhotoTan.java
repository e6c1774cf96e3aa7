/*
 * A Gson model of the "PhotoTan" object. The ChallengeImageKey and ImageCreationChallenge strings
 * go into final fields without checks, so either one is null when its key is missing.
 */
package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import com.google.gson.annotations.SerializedName;

public class PhotoTan {

    @SerializedName("ChallengeImageKey")
    private final String challengeImageKey;

    @SerializedName("ImageCreationChallenge")
    private final String imageCreationChallenge;

    public PhotoTan(String challengeImageKey, String imageCreationChallenge) {
        this.challengeImageKey = challengeImageKey;
        this.imageCreationChallenge = imageCreationChallenge;
    }

    public String getChallengeImageKey() {
        return challengeImageKey;
    }

    public String getImageCreationChallenge() {
        return imageCreationChallenge;
    }
}
