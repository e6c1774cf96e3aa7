package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import json.JsonKey;

/**
 * Both values are kept exactly as read from their JSON keys.
 */
public class PhotoTan {

    @JsonKey("ChallengeImageKey")
    private final String challengeImageKey;

    @JsonKey("ImageCreationChallenge")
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
