package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import json.JsonKey;

/**
 * Wraps the PhotoTan object read from the "PhotoTan" JSON key.
 */
public class ChallengesHeaderResponse {

    @JsonKey("PhotoTan")
    private final PhotoTan photoTan;

    public ChallengesHeaderResponse(PhotoTan photoTan) {
        this.photoTan = photoTan;
    }

    public PhotoTan getPhotoTan() {
        return photoTan;
    }
}
