/*
 * A Gson model for a response whose "PhotoTan" key holds the challenge image key and the
 * image-creation challenge.
 */
package com.aldano.photoTan.network.api.login.model.activation.checkactivate;

import com.google.gson.annotations.SerializedName;

public class ChallengesHeaderResponse {

    @SerializedName("PhotoTan")
    private final PhotoTan photoTan;

    public ChallengesHeaderResponse(PhotoTan photoTan) {
        this.photoTan = photoTan;
    }

    public PhotoTan getPhotoTan() {
        return photoTan;
    }
}
