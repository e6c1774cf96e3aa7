/*
 * Wraps a PhotoTanKey under the JSON key PhotoTan and renders itself as a JSON string through
 * toString.
 */
package com.aldano.photoTan.network.api.login.model.activation.execute;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class KeysHeader {
    @SerializedName("PhotoTan")
    private final PhotoTanKey photoTan;

    public KeysHeader(PhotoTanKey photoTan) {
        this.photoTan = photoTan;
    }

    public PhotoTanKey getPhotoTan() {
        return photoTan;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and by default it drops null fields, so a null
        // AuthorizationKey leaves only ChallengeImageKey inside PhotoTan.
        final Gson gson = new Gson();
        final String json = gson.toJson(this);
        return json;
    }

}
