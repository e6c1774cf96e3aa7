/*
 * Immutable Gson model for the object a create-activation-image call returns. It holds a content
 * string under the JSON key "Content" and a lifetime in whole seconds under "ExpirationInSeconds".
 * If that key is absent, Gson leaves the int at 0.
 */
package com.aldano.photoTan.network.api.login.model.jalritor.createactivationimage;

import com.google.gson.annotations.SerializedName;

public class CreateJalriTor {
    @SerializedName(value = "Content")
    private final String content;
    @SerializedName(value = "ExpirationInSeconds")
    private final int expirationInSeconds;

    public CreateJalriTor( String content, int expirationInSeconds) {
        this.content = content;
        this.expirationInSeconds = expirationInSeconds;
    }

    public String getContent() {
        return content;
    }

    public int getExpirationInSeconds() {
        return expirationInSeconds;
    }
}
